// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): keeps the one player that is playing and
// forwards release, pause and resume to it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer currentPlayer;

    public static synchronized GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Makes the given player the current one; the previous player is released first. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = currentPlayer;
        currentPlayer = player;
        if (previous != null && previous != player) {
            previous.release();
        }
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /** Position of the current player in its list, -22 when none plays (the library's "unset"). */
    public int getPlayPosition() {
        return currentPlayer != null ? currentPlayer.getPlayPosition() : -22;
    }

    public String getPlayTag() {
        return currentPlayer != null ? currentPlayer.getPlayTag() : "";
    }

    /** This stand-in has no full-screen mode, so no activity ever holds a player in full state. */
    public static boolean isFullState(Activity activity) {
        return false;
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.currentPlayer != null) {
            StandardGSYVideoPlayer player = manager.currentPlayer;
            manager.currentPlayer = null;
            player.release();
        }
    }

    public static void onPause() {
        if (instance().currentPlayer != null) {
            instance().currentPlayer.onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().currentPlayer != null) {
            instance().currentPlayer.onVideoResume();
        }
    }
}
