/*
 * Plays the guide video for its play time, then checks that the screen blurs and offers VIP, and
 * that the user's answer reaches the backend. setUp routes both schedulers inline and registers a
 * first frame for the video URL with the metadata shadow. It then logs in as seeded user 100001.
 * The test starts the count by firing the prepared listener by hand, advances the looper by the
 * play time, and declines the offer.
 */
package com.valleza.indin.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.VideoView;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.GuideVideoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;

import app.core.LoginStateManager;
import app.core.UserData;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The guide video: it plays for its play time, then blurs and offers VIP; the answer goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class GuideVideoActivityTest {
    /**
     * The same URL is used for the registered frame and for the bean, so the retriever's lookup in
     * the activity finds that frame.
     */
    private static final String VIDEO = "http://api.example/media/show.mp4";

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        App.context = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // what the device's decoder gives: the video's first frame
        // (the shadow answers a frame request without a time with the frame at 1)
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(VIDEO, new HashMap<>()), 1,
                Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888));
        // Logs in last, after the scheduler and frame hooks are in place.
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500001", "secret1").blockingFirst());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // Clears the stored login so later tests start signed out.
        UserData.getInstance().clear();
    }

    @Test
    public void afterThePlayTimeTheVipOfferIsShownAndTheAnswerRecorded() {
        GuideVideoBean bean = new GuideVideoBean();
        bean.videoUrl = VIDEO;
        bean.userName = "Meera";
        // palyTime is in seconds here, since idleFor(3 seconds) below is enough to reach the blur.
        bean.palyTime = 3;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideVideoActivity.class)
                .putExtra(GuideVideoActivity.KEY_GVO, bean);
        GuideVideoActivity activity = Robolectric.buildActivity(GuideVideoActivity.class, intent).setup().get();

        VideoView video = activity.findViewById(R.id.videoView);
        // The test fires the stored prepared listener itself, passing null for the player, and
        // this starts the play-time count.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three seconds the blurred frame is visible over the video.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.videoBlurryPic).getVisibility());

        DialogFragment offer = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("vipDialog");
        // Declining the offer stores "false" for user 100001 in guideVideoChoices and finishes the
        // screen.
        offer.getView().findViewById(R.id.custom_dialog_negative).performClick();
        assertEquals("false", backend.state().guideVideoChoices.get(100001L));
        assertTrue(activity.isFinishing());
    }
}
