/*
 * Creates the Agora RtcEngine for the activity on a background thread, sets up its log file, and
 * records an init mark. It signals the activity handler only after a successful init. Any failure
 * is recorded and then rethrown to stop the thread.
 */
package app.videochat.callback;

import android.util.Log;

import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

import app.manager.VideoManager;

import io.agora.rtc.RtcEngine;

import java.io.File;

public class RtcEngineInitThread extends Thread {
    public final VideoChatViewActivity activity;

    public RtcEngineInitThread(VideoChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Any engine left from an earlier call is destroyed first, so create builds a new
            // instance tied to this activity's event handler.
            RtcEngine.destroy();
            activity.mRtcEngine = RtcEngine.create(activity.getBaseContext(), "YOUR_AGORA_APP_ID", activity.mRtcEventHandler);
            activity.mRtcEngine.setLogFilter(15);
            File f = new File(activity.logFilePath);
            // The log directory must exist before setLogFile is given the path.
            if (!f.getParentFile().exists())  f.getParentFile().mkdirs();
            activity.mRtcEngine.setLogFile(activity.logFilePath);
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_ENGINE_INIT, "", "");
        } catch (Exception e) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_ENGINE_INIT_FAIL, e.getClass().getName(), "");
            e.printStackTrace();
            // The catch block always throws, so the handler message below is sent only when every
            // step above succeeded.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
        // Message 1001 tells the activity's handler that mRtcEngine is ready to use.
        activity.mHandler.sendEmptyMessage(1001);
    }
}
