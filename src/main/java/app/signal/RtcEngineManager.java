package app.signal;

import android.content.Context;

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

    public void destroyEngine() {
        leaveChannel();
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
