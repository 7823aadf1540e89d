/*
 * Relays signalling events to one ChannelListener. Each on method here checks that a listener is
 * set and passes its arguments on unchanged, in the order the listener declares them. A shared
 * instance comes from getInstance, and setChannelListener replaces any earlier listener, so only
 * the latest one hears events. Events that arrive while no listener is set are dropped, not
 * queued. Channel attribute updates and user lists are accepted but go nowhere, since
 * ChannelListener declares no methods for them.
 */
package app.host.comm;

/**
 * singleton class
 * 将SignalEngine的事件回调转发给已设置的监听
 */
public class SignalEngineManager {
    public static final String TAG = "SignalEngineManager";

    /**
     * Holds one listener at a time; null is allowed and turns every forwarding method into a
     * no-op.
     */
    public ChannelListener channelListener;
    /**
     * Filled lazily by getInstance; being public and non-final, it can also be read or replaced
     * directly.
     */
    public static SignalEngineManager instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check, under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static SignalEngineManager getInstance(){
        if (instance == null){
            synchronized (SignalEngineManager.class){
                if (instance == null){
                    instance = new SignalEngineManager();
                }
            }
        }

        return instance;
    }


    /**
     * The constructor is public, so instances other than the shared one can be created, and each
     * keeps its own listener.
     */
    public SignalEngineManager(){

    }

    /**
     * Returns this so calls can be chained, e.g. getInstance().setChannelListener(l); passing null
     * detaches the current listener.
     */
    public SignalEngineManager setChannelListener(ChannelListener channelListener){
        this.channelListener = channelListener;
        return this;
    }


    /**
     * Forwards the channel ID and error code as received; nothing is translated or checked here.
     */
    public void onChannelJoinFailed(String channelID, int errorCode){
        if (channelListener != null){
            channelListener.onChannelJoinFailed(channelID, errorCode);
        }
    }
    public void onChannelJoined(String channelID) {
        if (channelListener != null){
            channelListener.onChannelJoined(channelID);
        }
    }
    public void onChannelLeaved(String channelID, int errorCode) {
        if (channelListener != null){
            channelListener.onChannelLeaved(channelID, errorCode);
        }
    }

    /**
     * Passes the channel ID, error code and user count through together, in the listener's order.
     */
    public void onChannelQueryUserNumResult(String channelID, int errorCode, int num) {
        if (channelListener != null){
            channelListener.onChannelQueryUserNumResult(channelID, errorCode, num);
        }
    }
    public void onChannelUserJoined(String account, int uid){
        if (channelListener != null){
            channelListener.onChannelUserJoined(account, uid);
        }
    }
    public void onChannelUserLeaved(String account, int uid) {
        if (channelListener != null){
            channelListener.onChannelUserLeaved(account, uid);
        }
    }
    /**
     * The invite methods from here on forward channelID, account and uid in that order, plus the
     * extra, code or message fields each one has.
     */
    public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
        if (channelListener != null){
            channelListener.onInviteAcceptedByPeer(channelID, account, uid, extra);
        }
    }

    public void onInviteEndByMyself(String channelID, String account, int uid) {
        if (channelListener != null){
            channelListener.onInviteEndByMyself(channelID, account, uid);
        }
    }

    public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
        if (channelListener != null){
            channelListener.onInviteEndByPeer(channelID, account, uid, extra);
        }
    }

    public void onInviteFailed(String channelID, String account, int uid, int code, String extra) {
        if (channelListener != null){
            channelListener.onInviteFailed(channelID, account, uid, code, extra);
        }
    }

    public void onInviteMsg(String channelID, String account, int uid, String msgType, String msgID, String msgContent) {
        if (channelListener != null){
            channelListener.onInviteMsg(channelID, account, uid, msgType, msgID, msgContent);
        }
    }

    public void onInviteReceived(String channelID, String account, int uid, String extra) {
        if (channelListener != null){
            channelListener.onInviteReceived(channelID, account, uid, extra);
        }
    }

    public void onInviteReceivedByPeer(String channelID, String account, int uid) {
        if (channelListener != null){
            channelListener.onInviteReceivedByPeer(channelID, account, uid);
        }
    }
    public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra){
        if (channelListener != null){
            channelListener.onInviteRefusedByPeer(channelID, account, uid, extra);
        }
    }
    /**
     * The login, logout and reconnect methods carry only numeric values, forwarded without any
     * range check.
     */
    public void onLoginFailed(int code){
        if (channelListener != null){
            channelListener.onLoginFailed(code);
        }
    }
    public void onLoginSuccess(int uid, int fd){
        if (channelListener != null){
            channelListener.onLoginSuccess(uid, fd);
        }
    }
    public void onLogout(int code){
        if (channelListener != null){
            channelListener.onLogout(code);
        }
    }

    public void onMessageAppReceived(String account){
        if (channelListener != null){
            channelListener.onMessageAppReceived(account);
        }
    }
    /**
     * Channel messages carry a channelID; onMessageInstantReceive below has only account, uid and
     * text.
     */
    public void onMessageChannelReceive(String channelID, String account, int uid, String msg){
        if (channelListener != null){
            channelListener.onMessageChannelReceive(channelID, account, uid, msg);
        }
    }
    public void onMessageInstantReceive(String account, int uid, String msg){
        if (channelListener != null){
            channelListener.onMessageInstantReceive(account, uid, msg);
        }
    }

    /**
     * Forwards the message ID with its error code; onMessageSendSuccess below forwards the ID
     * alone.
     */
    public void onMessageSendError(String messageID,int ecode){
        if (channelListener != null){
            channelListener. onMessageSendError(messageID, ecode);
        }
    }
    public void onMessageSendSuccess(String messageID){
        if (channelListener != null){
            channelListener.onMessageSendSuccess(messageID);
        }
    }
    public void onQueryUserStatusResult(String account, String status){
        if (channelListener != null){
            channelListener.onQueryUserStatusResult(account, status);
        }
    }
    public void onReconnected(int fd){
        if (channelListener != null){
            channelListener.onReconnected(fd);
        }
    }
    public void onReconnecting(int nretry){
        if (channelListener != null){
            channelListener.onReconnecting(nretry);
        }
    }

    /**
     * Empty body: the attribute update is discarded, because ChannelListener has no method to
     * receive it.
     */
    public void onChannelAttrUpdated(String channelID, String name, String value, String action){

    }

    /**
     * Also empty; the account and uid arrays are ignored.
     */
    public void onChannelUserList(String[] accounts, int[] uids){

    }

    /**
     * Each method here has a same-named forwarding method above, and a new method reaches a
     * listener only if a matching forwarder is added.
     */
    public interface ChannelListener{
        void onChannelJoinFailed(String channelID, int errorCode);
        void onChannelJoined(String channelID);
        void onChannelLeaved(String channelID, int errorCode);
        void onChannelQueryUserNumResult(String channelID, int errorCode, int num);
        void onChannelUserJoined(String account, int uid);
        void onChannelUserLeaved(String account, int uid);
        void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra);

        void onInviteEndByMyself(String channelID, String account, int uid);

        void onInviteEndByPeer(String channelID, String account, int uid, String extra);

        void onInviteFailed(String channelID, String account, int uid, int code, String extra);

        void onInviteMsg(String channelID, String account, int uid, String msgType, String msgID, String msgContent );

        void onInviteReceived(String channelID, String account, int uid, String extra);

        void onInviteReceivedByPeer(String channelID, String account, int uid);

        void onInviteRefusedByPeer(String channelID, String account, int uid, String extra);

        void onLoginFailed(int code);

        void onLoginSuccess(int uid, int fd);

        void onLogout(int code);

        void onMessageAppReceived(String account);

        void onMessageChannelReceive(String channelID, String account, int uid, String msg);

        void onMessageInstantReceive(String account, int uid, String msg);


        void onMessageSendError(String messageID,int ecode);

        void onMessageSendSuccess(String messageID);
        void onQueryUserStatusResult(String account, String status);
        void onReconnected(int fd);
        void onReconnecting(int nretry);
    }
}
