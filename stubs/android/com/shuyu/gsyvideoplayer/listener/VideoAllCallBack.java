// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served): the player's playback events.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    /** Playback reached the end of the video. */
    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
