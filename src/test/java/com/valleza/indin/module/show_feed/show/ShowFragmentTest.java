/*
 * Signs in user 100002 and hosts a ShowFragment for user 100003 in a bare FragmentActivity. It
 * checks that the adapter holds that user's single show. After the list is laid out, a tap on the
 * first row must start FullScreenVideoActivity with the show's video URL in the VIDEO extra.
 */
package com.valleza.indin.module.show_feed.show;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.backend.User;
import com.valleza.indin.module.video.gsy_video.FullScreenVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The profile's show tab: that user's shows from /viewUserShowInfo; a tap plays the video full screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        // App's static context is set to Robolectric's application before the fragment is created.
        App.context = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Users are looked up by id in backend state; the signed-in 100002 differs from the
        // profile owner 100003 passed below.
        User user = backend.state().users.get(100002L);
        backend.signIn(user);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void listsTheUsersShowsAndPlaysOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShowFragment fragment = ShowFragment.Companion.newInstance(100003L);
        // commitNow attaches the fragment synchronously, so its views exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets the answer to the show-list request reach the adapter on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Checked on the adapter's data, so it does not depend on layout.
        assertEquals(1, fragment.getShowAdapter().getData().size());
        list.measure(0, 0);
        // Lays the list out so its rows exist as children that can be clicked.
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.example/media/show2.mp4", next.getStringExtra(FullScreenVideoActivity.VIDEO));
    }
}
