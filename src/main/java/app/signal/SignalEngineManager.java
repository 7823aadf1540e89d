/*
 * Holds one process-wide SignalEngineManager that relays signaling events to a single registered
 * listener: login and reconnection, peer messages, call invitations and channel membership. Each
 * event method reads the current listener and forwards the same arguments to the matching listener
 * method, or drops the event if no listener is set. Channel attribute updates and channel user
 * lists have no listener method and are ignored. Setting a new listener replaces the old one, so
 * only the last one registered receives events.
 */
package app.signal;

public class SignalEngineManager {

    public static final String TAG = "SignalEngineManager";

    /**
     * Created lazily by getInstance and null until its first call, so code should go through
     * getInstance rather than read this field.
     */
    public static SignalEngineManager instance;

    public SignalEventListener listener;

    /**
     * The unlocked null test skips the lock once the instance exists. The second test inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static SignalEngineManager getInstance() {
        if (instance == null) {
            synchronized (SignalEngineManager.class) {
                if (instance == null) {
                    instance = new SignalEngineManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any previous listener, and null turns forwarding off. It returns this so the call
     * can be chained after getInstance().
     */
    public SignalEngineManager setListener(SignalEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The single receiver of all forwarded events. Each method gets the event's values unchanged,
     * and codes such as ecode are not interpreted here.
     */
    public static interface SignalEventListener {
        //登录成功回调
        void onLoginSuccess(int puid, int iOldStatus);

        //登出回调
        void onLogout(int ecode);

        //登录失败回调
        void onLoginFailed(int ecode);

        //正在重连回调
        void onReconnecting(int nretry);

        //重连完成回调
        void onReconnected(int fd);

        //查询对端用户状态结果事件
        void onQueryUserStatusResult(String userId, String status);

        //本端收到推送点对点消息
        void onMessageInstantReceive(String userId, int nSeq, String userData);

        //本端收到推送的app点对点消息
        void onMessageAppReceived(String userData);

        //推送点对点消息发送成功
        void onMessageSendSuccess(String messageId);

        //推送点对点消息发送失败
        void onMessageSendError(String messageId, int ecode);

        //本端收到点对点呼叫请求
        void onInviteReceived(String channelName, String inviteId, int channelType, String extra);

        //点对点呼叫请求被对端接受
        void onInviteAcceptedByPeer(String channelName, String inviteId, int channelType, String extra);

        //点对点呼叫请求被对端拒绝
        void onInviteRefusedByPeer(String channelName, String inviteId, int channelType, String extra);

        //邀请流程被对端结束
        void onInviteEndByPeer(String channelName, String account, int uid, String extra);

        //本端end流程已结束
        void onInviteEndByMyself(String channelName, String account, int uid);

        //邀请失败
        void onInviteFailed(String channelName, String account, int uid, int ecode, String extra);

        //对端已收到邀请
        void onInviteReceivedByPeer(String channelName, String account, int uid);

        //邀请对端消息返回
        void onInviteMsg(String channelName, String account, int uid, String msgType, String msgName, String msgData);

        //本端成功加入频道回调
        void onChannelJoined(String channelName);

        //频道中有用户加入回调
        void onChannelUserJoined(String channelName, int peerId);

        //频道中有用户离开回调
        void onChannelUserLeaved(String channelName, int peerId);

        //本端加入频道失败回调
        void onChannelJoinFailed(String channelName, int ecode);

        //离开频道回调
        void onChannelLeaved(String channelName, int ecode);

        //查询频道中的用户数量的结果回调.
        void onChannelQueryUserNumResult(String channelName, int ecode, int num);

        //频道中得到事件消息类型
        void onMessageChannelReceive(String channelName, String account, int uid, String msg);
    }

    /** ---------------------event callback handling------------------------------ */

    //本端收到点对点消息
    public void onMessageInstantReceive(String userId, int nSeq, String userData) {
        // The field is read once into a local, so a setListener call on another thread between the
        // null check and the call cannot turn it into a null dereference. Every forwarding method
        // below repeats this pattern.
        SignalEventListener l = listener;
        if (l != null) {
            l.onMessageInstantReceive(userId, nSeq, userData);
        }
    }

    //本端收到APP点对点消息
    public void onMessageAppReceived(String userData) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onMessageAppReceived(userData);
        }
    }

    //点对点消息发送成功
    public void onMessageSendSuccess(String messageId) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onMessageSendSuccess(messageId);
        }
    }

    //点对点消息发送失败
    public void onMessageSendError(String messageId, int ecode) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onMessageSendError(messageId, ecode);
        }
    }

    //本端收到点对点呼叫请求
    public void onInviteReceived(String channelName, String inviteId, int channelType, String extra) {
        // Invitation events pass channelName, inviteId, channelType and extra straight through,
        // and extra is not parsed here.
        SignalEventListener l = listener;
        if (l != null) {
            l.onInviteReceived(channelName, inviteId, channelType, extra);
        }
    }

    //点对点呼叫请求被对端接受
    public void onInviteAcceptedByPeer(String channelName, String inviteId, int channelType, String extra) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onInviteAcceptedByPeer(channelName, inviteId, channelType, extra);
        }
    }

    //点对点呼叫请求被对端拒绝
    public void onInviteRefusedByPeer(String channelName, String inviteId, int channelType, String extra) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onInviteRefusedByPeer(channelName, inviteId, channelType, extra);
        }
    }

    //邀请流程被对端结束
    public void onInviteEndByPeer(String channelName, String account, int uid, String extra) {
        // End events from the peer carry extra, while onInviteEndByMyself below has none.
        SignalEventListener l = listener;
        if (l != null) {
            l.onInviteEndByPeer(channelName, account, uid, extra);
        }
    }

    //本端结束邀请
    public void onInviteEndByMyself(String channelName, String account, int uid) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onInviteEndByMyself(channelName, account, uid);
        }
    }

    //邀请失败
    public void onInviteFailed(String channelName, String account, int uid, int ecode, String extra) {
        // Failures carry both an ecode and extra, unlike the other invite events.
        SignalEventListener l = listener;
        if (l != null) {
            l.onInviteFailed(channelName, account, uid, ecode, extra);
        }
    }

    //对端已收到邀请
    public void onInviteReceivedByPeer(String channelName, String account, int uid) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onInviteReceivedByPeer(channelName, account, uid);
        }
    }

    //邀请对端消息回复
    public void onInviteMsg(String channelName, String account, int uid, String msgType, String msgName, String msgData) {
        // msgType, msgName and msgData are forwarded as separate strings, and nothing here routes
        // by message type.
        SignalEventListener l = listener;
        if (l != null) {
            l.onInviteMsg(channelName, account, uid, msgType, msgName, msgData);
        }
    }

    //本端成功加入频道回调
    public void onChannelJoined(String channelName) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onChannelJoined(channelName);
        }
    }

    //频道中用户加入的回调
    public void onChannelUserJoined(String account, int uid) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onChannelUserJoined(account, uid);
        }
    }

    //频道中用户离开的回调
    public void onChannelUserLeaved(String account, int uid) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onChannelUserLeaved(account, uid);
        }
    }

    //频道属性更新回调，不做处理
    public void onChannelAttrUpdated(String name, String value, String type, String nothing) {
    }

    //当本端进入频道失败时调用
    public void onChannelJoinFailed(String channelName, int ecode) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onChannelJoinFailed(channelName, ecode);
        }
    }

    //离开频道回调
    public void onChannelLeaved(String channelName, int ecode) {
        // ecode is forwarded as is, and nothing here tells a normal leave from an error.
        SignalEventListener l = listener;
        if (l != null) {
            l.onChannelLeaved(channelName, ecode);
        }
    }

    //频道中得到事件消息类型
    public void onMessageChannelReceive(String channelName, String account, int uid, String msg) {
        // Channel messages keep the sender's account and uid alongside the text, while
        // onMessageAppReceived forwards only userData.
        SignalEventListener l = listener;
        if (l != null) {
            l.onMessageChannelReceive(channelName, account, uid, msg);
        }
    }

    /**
     * Forwards peerId and reconnect, in that order, as the listener's puid and iOldStatus.
     */
    public void onLoginSuccess(int peerId, int reconnect) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onLoginSuccess(peerId, reconnect);
        }
    }

    /**
     * The logout, login failure and reconnection events below each carry one int that is passed
     * through unchanged.
     */
    public void onLogout(int ecode) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onLogout(ecode);
        }
    }

    public void onLoginFailed(int ecode) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onLoginFailed(ecode);
        }
    }

    /**
     * nretry and fd are forwarded as given, and this class keeps no retry count or connection
     * state.
     */
    public void onReconnecting(int nretry) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onReconnecting(nretry);
        }
    }

    public void onReconnected(int fd) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onReconnected(fd);
        }
    }

    /**
     * The status arrives as a String and is forwarded without parsing.
     */
    public void onQueryUserStatusResult(String userId, String status) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onQueryUserStatusResult(userId, status);
        }
    }

    //用户列表回调，不做处理
    public void onChannelUserList(String[] name, int[] user) {
    }

    /**
     * Only the result of the user-count query is forwarded, while the full user list from
     * onChannelUserList is dropped.
     */
    public void onChannelQueryUserNumResult(String name, int ecode, int num) {
        SignalEventListener l = listener;
        if (l != null) {
            l.onChannelQueryUserNumResult(name, ecode, num);
        }
    }
}
