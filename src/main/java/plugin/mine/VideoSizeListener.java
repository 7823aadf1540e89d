/*
 * Keeps the detail activity's stored video size and aspect ratio in step with the player, then
 * asks the activity to resize its video view.
 */
package plugin.mine;

import android.media.MediaPlayer;

import com.cysaro.plugin.body.ui.mine.VideoDetailActivity;

public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final VideoDetailActivity videoDetailActivity;

    public VideoSizeListener(VideoDetailActivity videoDetailActivity) {

        this.videoDetailActivity = videoDetailActivity;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        // Reads the size from the player itself rather than from the callback parameters.
        VideoDetailActivity.setVideoWidth(this.videoDetailActivity, mp.getVideoWidth());
        VideoDetailActivity.setVideoHeight(this.videoDetailActivity, mp.getVideoHeight());
        // The width is cast to float before dividing so the ratio keeps its fraction: 1920 by 1080
        // gives about 1.78, not 1.
        VideoDetailActivity.setAspectRatio(this.videoDetailActivity, (float) VideoDetailActivity.getVideoWidth(videoDetailActivity) / VideoDetailActivity.getVideoHeight(videoDetailActivity));
        this.videoDetailActivity.adjustVideoSize();
    }
}
