/*
 * Plays one sound file at a time through a single static MediaPlayer shared by the whole process,
 * with soundPath holding the current file, or "" when there is none. The player is created on the
 * first play with MediaErrorListener attached and is reset for each later play. stop or release
 * drops it, and the next play then builds a new one.
 */
package app.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class SoundPlayer {
    public static MediaPlayer mMediaPlayer;
    public static String soundPath = "";

    public static void play(String path, MediaPlayer.OnCompletionListener l) {
        soundPath = path;
        Log.e("playSound:", soundPath);

        // Reset returns a reused player to its idle state, which setDataSource requires.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new  MediaErrorListener());
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(l);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setLooping(false);
            // prepare blocks the calling thread until the file is ready.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            soundPath = "";
            if (l != null) {
                l.onCompletion(mMediaPlayer);
            }
        }
    }

    public static void stop() {
        // Acts only while playing, so a paused player is neither stopped nor released here.
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            soundPath = "";
            release();
        }
    }

    public static boolean isPause;

    public static void pause() {
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        // Only pause sets isPause, so resume does nothing unless pause took effect.
        if (null != mMediaPlayer && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static boolean isPlaying() {
        if (null != mMediaPlayer)
            return mMediaPlayer.isPlaying();
        else return false;
    }

    public static void release() {
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
            soundPath = "";
            mMediaPlayer = null;

        }
    }

    public static String getSoundPath() {
        return soundPath;
    }
}
