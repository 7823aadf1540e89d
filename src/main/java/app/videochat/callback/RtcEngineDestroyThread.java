/*
 * A thread that calls RtcEngine.destroy when started, so engine teardown happens away from the
 * thread that starts it.
 */
package app.videochat.callback;

import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

import io.agora.rtc.RtcEngine;

public class RtcEngineDestroyThread extends Thread {
    public final VideoChatViewActivity activity;

    public RtcEngineDestroyThread(VideoChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RtcEngine.destroy();
    }
}
