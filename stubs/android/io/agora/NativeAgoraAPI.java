// Stand-in for Agora signalling's NativeAgoraAPI (io.agora; not served, and the real SDK is native): no server and
// no peers. It records the invites this side sends and the ones it answers, and answers the caller's own events
// through the callback object set with callbackSet, later on the main thread as the SDK answers after the call
// returns: ending an invite -> onInviteEndByMyself, leaving a channel -> onChannelLeaved, a status query ->
// onQueryUserStatusResult with "1" (online: with no presence service every account counts as reachable, and the
// invite then waits for a peer that never answers). What a peer does enters through the same callback object.
package io.agora;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class NativeAgoraAPI {

    /** The events the SDK delivers; each does nothing unless overridden. */
    public static class CallBack {
        public void onQueryUserStatusResult(String name, String status) {
        }

        public void onInviteReceived(String channelID, String account, int uid, String extra) {
        }

        public void onInviteReceivedByPeer(String channelID, String account, int uid) {
        }

        public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onInviteEndByMyself(String channelID, String account, int uid) {
        }

        public void onChannelLeaved(String channelID, int ecode) {
        }
    }

    /** Invites sent by this side and not yet ended, by channel: the invited account and the extra sent. */
    public final Map<String, String[]> sentInvites = new LinkedHashMap<>();
    /** Invites this side answered, by channel: the inviting account and "accepted" or "refused". */
    public final Map<String, String[]> answeredInvites = new LinkedHashMap<>();

    private final Handler events = new Handler(Looper.getMainLooper());
    private CallBack callback = new CallBack();

    public void callbackSet(CallBack callback) {
        this.callback = callback != null ? callback : new CallBack();
    }

    public void queryUserStatus(String account) {
        CallBack cb = callback;
        events.post(() -> cb.onQueryUserStatusResult(account, "1"));
    }

    public void channelInviteUser2(String channelID, String account, String extra) {
        sentInvites.put(channelID, new String[]{account, extra});
    }

    public void channelInviteAccept(String channelID, String account, int uid, String extra) {
        answeredInvites.put(channelID, new String[]{account, "accepted"});
    }

    public void channelInviteRefuse(String channelID, String account, int uid, String extra) {
        answeredInvites.put(channelID, new String[]{account, "refused"});
    }

    public void channelInviteEnd(String channelID, String account, int uid) {
        sentInvites.remove(channelID);
        CallBack cb = callback;
        events.post(() -> cb.onInviteEndByMyself(channelID, account, uid));
    }

    /** Messages this side sent to an account: the account and the text. */
    public final Map<String, String> sentMessages = new LinkedHashMap<>();

    public void messageInstantSend(String account, int uid, String msg, String msgID) {
        sentMessages.put(account, msg);
    }

    public void channelLeave(String channelID) {
        CallBack cb = callback;
        events.post(() -> cb.onChannelLeaved(channelID, 0));
    }
}
