package com.valleza.indin.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one sound from the app's assets at a time (the call ring and the hang-up tone); a new play
 * or stopMediaPlayer ends the one before.
 */
public class MediaPlayerManager {

    private static MediaPlayerManager instance;

    private MediaPlayer mediaPlayer;

    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) {
                    instance = new MediaPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Plays the asset fileName, over and over when looping; the listener hears the end of a sound
     * that does not loop. A missing asset plays nothing.
     */
    public void play(Context context, String fileName, boolean looping, MediaPlayer.OnCompletionListener listener) {
        stopMediaPlayer();
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(fileName);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mediaPlayer.setLooping(looping);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("MediaPlayerManager", "play " + fileName + " failed: " + e.getMessage());
            stopMediaPlayer();
        }
    }

    public void stopMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
