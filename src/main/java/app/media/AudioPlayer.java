/*
 * Wraps one MediaPlayer for music-stream playback and relays its prepared and completion events to
 * an optional PlayerListener. The constructor routes the player's callbacks to this object.
 * Callers load a source, wait for onPrepared, then play, and may pause, rewind, stop or load
 * again. The completed and isPrepared flags mirror the latest callbacks and are cleared on each
 * load, so they describe only the current source.
 */
package app.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener,
                                    MediaPlayer.OnPreparedListener,
                                    MediaPlayer.OnErrorListener{
    public MediaPlayer mediaPlayer;
    public boolean completed = false;
    public boolean isPrepared = false;
    public PlayerListener listener;

    public void setListener(PlayerListener listener){
        this.listener = listener;
    }

    public boolean isCompleted(){
        return completed;
    }

    public boolean isPrepared(){
        return isPrepared;
    }

    public void rewind() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The flag is set before the listener runs, so a listener that checks isCompleted already
        // sees true.
        completed = true;
        if (listener != null)
            listener.onCompletion(mp);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("MediaPlayer", "播放出错" + what);
        // Returning false leaves the error unhandled, so MediaPlayer follows it with
        // onCompletion and the listener is told.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        if (listener != null)
            listener.onPrepared(mp);
    }

    /**
     * If setup throws, the error is only logged, and methods that check for a null player then do
     * nothing.
     */
    public AudioPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * MediaPlayer.start is valid only once preparation has finished, which onPrepared signals.
     */
    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void loadSource(String pathOrUrl) {
        try {
            // reset returns the player to idle, so setDataSource is allowed whatever the previous
            // state. prepareAsync reports readiness through onPrepared. Failures are logged and
            // reported through onCompletion.
            completed = false;
            isPrepared = false;
            mediaPlayer.reset();//重置
            mediaPlayer.setDataSource(pathOrUrl);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            onCompletion(mediaPlayer);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Frees the player's native resources; afterwards the MediaPlayer can't be used again, and
     * that includes loadSource.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


  public interface PlayerListener{
        void onPrepared(MediaPlayer mp);
        void onCompletion(MediaPlayer mp);
    }
}
