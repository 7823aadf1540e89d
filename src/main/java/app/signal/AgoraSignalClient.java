/*
 * Keeps one process-wide NativeAgoraAPI, created on the first getInstance call, and registers its
 * callback in the constructor so the callback is set before getSignal can hand the API out. Each
 * overridden engine event is passed, with its arguments unchanged, to SignalEngineManager.
 */
package app.signal;

import io.agora.NativeAgoraAPI;

/**
 * The one Agora signalling client of the process. It owns the NativeAgoraAPI that sends and answers
 * call invites, and hands every event the signalling engine reports on to SignalEngineManager, which
 * forwards it to the listener of the current call screen.
 */
public class AgoraSignalClient {

    /**
     * Set once on first use; nothing here clears it, so the same client lasts for the life of the
     * process.
     */
    private static AgoraSignalClient instance;

    private final NativeAgoraAPI signal;

    public static AgoraSignalClient getInstance() {
        // The unlocked check skips the lock once the client exists. The second check inside the
        // lock stops two threads that both saw null from each creating a client.
        if (instance == null) {
            synchronized (AgoraSignalClient.class) {
                if (instance == null) {
                    instance = new AgoraSignalClient();
                }
            }
        }
        return instance;
    }

    private AgoraSignalClient() {
        signal = new NativeAgoraAPI();
        // Registered before the constructor returns, so events from this API go through
        // SignalCallback from the start.
        signal.callbackSet(new SignalCallback());
    }

    public NativeAgoraAPI getSignal() {
        return signal;
    }

    /**
     * Passes the engine's events to SignalEngineManager unchanged.
     */
    private static class SignalCallback extends NativeAgoraAPI.CallBack {

        /**
         * SignalEngineManager is looked up again on each event rather than held in a field.
         */
        @Override
        public void onQueryUserStatusResult(String name, String status) {
            SignalEngineManager.getInstance().onQueryUserStatusResult(name, status);
        }

        @Override
        public void onInviteReceived(String channelID, String account, int uid, String extra) {
            SignalEngineManager.getInstance().onInviteReceived(channelID, account, uid, extra);
        }

        @Override
        public void onInviteReceivedByPeer(String channelID, String account, int uid) {
            SignalEngineManager.getInstance().onInviteReceivedByPeer(channelID, account, uid);
        }

        @Override
        public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
            SignalEngineManager.getInstance().onInviteAcceptedByPeer(channelID, account, uid, extra);
        }

        @Override
        public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
            SignalEngineManager.getInstance().onInviteRefusedByPeer(channelID, account, uid, extra);
        }

        @Override
        public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
            SignalEngineManager.getInstance().onInviteEndByPeer(channelID, account, uid, extra);
        }

        @Override
        public void onInviteEndByMyself(String channelID, String account, int uid) {
            SignalEngineManager.getInstance().onInviteEndByMyself(channelID, account, uid);
        }

        /**
         * The engine's error code for the leave is passed on as ecode, without being checked here.
         */
        @Override
        public void onChannelLeaved(String channelID, int ecode) {
            SignalEngineManager.getInstance().onChannelLeaved(channelID, ecode);
        }
    }
}
