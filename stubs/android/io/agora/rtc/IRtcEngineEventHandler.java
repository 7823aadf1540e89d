// Stand-in for Agora RTC's IRtcEngineEventHandler (io.agora.rtc; the real SDK is native and can't run here):
// the engine's callbacks, each doing nothing unless overridden, and the two stats the callbacks carry.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Statistics handed to onLeaveChannel. */
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
    }

    /** Statistics of a remote user's video stream. */
    public static class RemoteVideoStats {
        /** Kbps received. */
        public int receivedBitrate;
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }
}
