/*
 * Opens the full-screen player with an image URL and a video URL as extras. The test checks that
 * the player is already preparing right after setup, and that the player's own back button
 * finishes the activity. It uses no backend or scheduler hooks.
 */
package com.valleza.indin.module.video.gsy_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valleza.indin.R;
import com.valleza.indin.widget.SampleCoverVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Full-screen video: starts the given video at once; its back button closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoActivityTest {
    @Test
    public void playsTheVideoAndClosesOnBack() {
        FullScreenVideoActivity activity = Robolectric.buildActivity(FullScreenVideoActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity.class)
                        .putExtra(FullScreenVideoActivity.IMAGE, "http://api.example/media/show.png")
                        .putExtra(FullScreenVideoActivity.VIDEO, "http://api.example/media/show.mp4")).setup().get();
        SampleCoverVideo player = activity.findViewById(R.id.videoPlayer);
        // A preparing state straight after setup shows that playback starts without any user
        // action.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PREPAREING, player.getCurrentState());

        // The back button belongs to the player view, not the toolbar or the system back key.
        player.getBackButton().performClick();

        assertTrue(activity.isFinishing());
    }
}
