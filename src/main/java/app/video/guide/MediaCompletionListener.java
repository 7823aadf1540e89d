/*
 * Closes the camera call activity when its media player finishes playback.
 */
package app.video.guide;

import android.media.MediaPlayer;

import com.valleza.indin.module.video.CamCallActivity;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    private final CamCallActivity activity;

    @Override
    public final void onCompletion(MediaPlayer it) {
        // The player argument is ignored; only the activity given at construction is finished.
        activity.finish();
    }

    public MediaCompletionListener(CamCallActivity activity) {
        this.activity = activity;
    }
}
