/*
 * Exercises random matching against the anchor flags held in the backend state.
 * Computation-scheduler work runs on a TestScheduler, so any delay in the match flow passes only
 * when the test advances the clock. IO and main-thread work run inline. With user 100003's anchor
 * flag off, two virtual seconds must reveal the retry view. With the flag back on, tapping retry
 * and advancing two more seconds must show that user's name. Accepting must then start
 * VideoChatViewActivity with the user's id as a string extra.
 */
package com.valleza.indin.module.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;
import com.valleza.indin.R;
import com.valleza.indin.app.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.core.LoginStateManager;
import app.core.UserData;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** Random match: no anchor free shows "try again"; the retry finds one, and accepting opens the video room. */
@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * A TestScheduler never advances by itself, so timers scheduled on computation stay pending
     * until advanceTimeBy is called.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // App.context is a static field, so it is set to the Robolectric application before the
        // login below runs.
        App.context = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Logs in through the real service call as the second test user. blockingFirst returns at
        // once because IO runs on the trampoline.
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500002", "secret2").blockingFirst());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        UserData.getInstance().clear();
    }

    @Test
    public void aRetryFindsAnAnchorAndAcceptingOpensTheRoom() {
        // This changes the shared backend user object before the activity is built, so the very
        // first match attempt finds no anchor.
        backend.state().users.get(100003L).anchor = false;
        MatchActivity activity = Robolectric.buildActivity(MatchActivity.class).setup().get();
        // Fires every computation-scheduler action due within the next two virtual seconds. Only
        // after that does the match flow show its result.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_continue).getVisibility());

        // The flag is flipped between the two attempts, so only the retry can find the anchor.
        backend.state().users.get(100003L).anchor = true;
        activity.findViewById(R.id.tv_continue).performClick();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals("Meera", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.tv_accept).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoChatViewActivity.class.getName(), room.getComponent().getClassName());
        // The id travels as the string "100003", not as a long extra.
        assertEquals("100003", room.getStringExtra("userId"));
    }
}
