package com.valleza.indin.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的视频播放器
 * The cover is the thumb view given through setThumbImageView; it shows until the video is
 * prepared.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts playback unless the screen showing this player is already finishing, as a bind or a
     * start can still arrive while its activity closes.
     */
    public void startPlayLogic(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        startPlayLogic();
    }
}
