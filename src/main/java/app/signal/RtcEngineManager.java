package app.signal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import com.orhanobut.logger.Logger;

/**
 * The voice engine of a one-to-one call: one RtcEngine per call, joined to the call's channel.
 * The engine's events reach the VoiceEventListener given to initEngine.
 */
public class RtcEngineManager {

    public RtcEngine rtcEngine;

    public VoiceEventListener listener;

    /** From joinChannel until the leave's callback has come; destroyEngine then waits for that callback. */
    private boolean inChannel;

    private boolean destroying;

    public static RtcEngineManager newInstance() {
        return new RtcEngineManager();
    }

    /**
     * Creates the engine. When it can't be created, rtcEngine stays null and the calls below do
     * nothing.
     */
    public RtcEngineManager initEngine(Context context, VoiceEventListener listener) {
        this.listener = listener;
        try {
            rtcEngine = RtcEngine.create(context, "YOUR_AGORA_APP_ID", new EventHandler());
        } catch (Exception e) {
            Logger.e("RtcEngine create failed: " + e.getMessage());
        }
        return this;
    }

    public void joinChannel(String channelId) {
        if (rtcEngine != null) {
            inChannel = true;
            rtcEngine.joinChannel(null, channelId, "", 0);
        }
    }

    public void leaveChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    public void setSpeakerphone(boolean enabled) {
        if (rtcEngine != null) {
            rtcEngine.setEnableSpeakerphone(enabled);
        }
    }

    public void muteLocalAudio(boolean muted) {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(muted);
        }
    }

    /** Leaves the channel; the engine goes after the leave's callback has reached the listener. */
    public void destroyEngine() {
        destroying = true;
        leaveChannel();
        if (!inChannel) {
            destroy();
        }
    }

    private void destroy() {
        RtcEngine.destroy();
        rtcEngine = null;
    }

    /**
     * Joining the channel connects the call, leaving it reports the talk time in seconds, and a
     * peer going offline reports its reason (2: it became an audience member).
     */
    private class EventHandler extends IRtcEngineEventHandler {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            listener.onRemoteUserLeft(channel);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            listener.onPlaybackStateChanged(stats.totalDuration);
            inChannel = false;
            if (destroying) {
                // Not from the engine's own callback: the engine goes once the callback has returned.
                new Handler(Looper.getMainLooper()).post(RtcEngineManager.this::destroy);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            listener.onRecordingStopped();
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            listener.onVolumeChanged(reason);
        }

        @Override
        public void onError(int err) {
            listener.onError(err);
        }
    }
}
