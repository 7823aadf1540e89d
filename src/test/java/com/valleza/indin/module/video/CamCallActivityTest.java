/*
 * Checks the incoming video-call screen for seeded user 100001, who is logged in through the
 * service. With 100001 not a VIP, accepting should open VipActivity. Refusing should record the
 * caller in the backend's greeted set for 100001 and close the screen once the hang-up sound ends.
 * Media is made to last one second, and idleFor moves the main looper's clock past it.
 */
package com.valleza.indin.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.module.vip.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.core.LoginStateManager;
import app.core.UserData;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The incoming "video call" screen: accepting needs VIP, refusing tells the server and ends the screen. */
@RunWith(RobolectricTestRunner.class)
public class CamCallActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        App.context = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Every media source reports a 1000 ms length with no preparation delay, so the call
        // sounds end in simulated time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500001", "secret1").blockingFirst());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // Clears the stored login so the next test starts signed out.
        UserData.getInstance().clear();
    }

    @Test
    public void acceptWithoutVipOpensVipAndRefuseReachesTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CamCallActivity.class)
                .putExtra("user_id", "100003").putExtra("nick_name", "Meera").putExtra("call_time", 45);
        CamCallActivity activity = Robolectric.buildActivity(CamCallActivity.class, intent).setup().get();

        activity.findViewById(R.id.yh_conversation_video_call_receive_tv).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.yh_conversation_video_call_refuse_tv).performClick();
        // The refusal reaches the server as caller 100003 in user 100001's greeted set.
        assertTrue(backend.state().users.get(100001L).greeted.contains(100003L));
        // the screen closes once the hang-up sound has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }
}
