/*
 * Verifies that the main screen switches tabs and loads the bound phone number. The IO and Android
 * main-thread schedulers are both replaced by the trampoline, and user 100001 is signed in through
 * PluginSession before MainActivity is built. That order lets the phone request finish during
 * setup. Selecting a bottom-navigation item, or delivering an intent with KEY_FRAG_POSITION, must
 * show the matching entry of main.fragments and hide the one shown before.
 */
package com.valleza.indin.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.valleza.indin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.UserData;
import app.testing.BackendRule;
import app.testing.PluginSession;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The main screen: the bottom tabs switch the shown fragment, and the bound phone is loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Callbacks observed on the Android main thread also run inline, so a result is applied
        // before the call that caused it returns.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        PluginSession.signIn(backend, 100001L);
    }

    @After
    public void signOut() {
        // UserData is a singleton, so the signed-in session is cleared here or it would carry into
        // the next test.
        UserData.getInstance().clear();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void tabsSwitchTheFragmentAndThePhoneIsLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.navView);

        // This is checked right after setup with no looper idle, which holds only because both
        // schedulers run inline.
        assertEquals("9876500001", UserData.getInstance().getPhone());
        assertTrue(shown(main.fragments.get(0)));

        // The navMessage item maps to index 3 of main.fragments. Showing the new fragment must
        // also hide index 0, the fragment shown at start.
        nav.setSelectedItemId(R.id.navMessage);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main.fragments.get(3)));
        assertFalse(shown(main.fragments.get(0)));

        // KEY_FRAG_POSITION is a fragment index. Index 4 must both select navMe in the bar and
        // show fragments.get(4), so the bar and the fragment list stay in step.
        main.onNewIntent(new Intent().putExtra(MainActivity.KEY_FRAG_POSITION, 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navMe, nav.getSelectedItemId());
        assertTrue(shown(main.fragments.get(4)));
        assertFalse(shown(main.fragments.get(3)));
    }

    /**
     * A fragment counts as shown only when it is added and not hidden. A fragment that was never
     * added counts as not shown.
     */
    private static boolean shown(Fragment fragment) {
        return fragment.isAdded() && !fragment.isHidden();
    }
}
