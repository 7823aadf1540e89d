/*
 * When the guide video is ready to play, hides the placeholder picture and the progress bar, then
 * schedules the VIP prompt.
 */
package app.video.guide;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valleza.indin.R;
import com.valleza.indin.module.video.GuideVideoActivity;

import org.jetbrains.annotations.Nullable;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final GuideVideoActivity activity;

    @Override
    public void onPrepared(@Nullable MediaPlayer mp) {
        //移除占位图
        final ImageView videoPic = (ImageView) activity.findViewById(R.id.videoPic);
        videoPic.setVisibility(View.GONE);
        //隐藏加载条
        final ProgressBar videoProgressBar = (ProgressBar) activity.findViewById(R.id.videoProgressBar);
        videoProgressBar.setVisibility(View.GONE);

        // Message 100 is the what value GuideVideoHandler responds to; with a playTime of 5000 it
        // is delivered about 5 seconds after the player is prepared.
        activity.getMHandler().sendEmptyMessageDelayed(100, activity.playTime);
    }

    public VideoPreparedListener(GuideVideoActivity activity) {
        this.activity = activity;
    }
}
