/*
 * On any playback error, resets SoundPlayer's shared player, and returning false lets the
 * completion listener run.
 */
package app.media;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener{

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        SoundPlayer.mMediaPlayer.reset();
        return false;
    }
}
