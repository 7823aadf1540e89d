/*
 * Builds and sends the spectator-side requests for the broadcast-room feature. Each interface
 * method fills a LiveParams with a request type, a broadcast/spectator endpoint and its fields,
 * then passes it to sendRequest with a callback bound to this model. The returned id is stored in
 * mRequestId, so only the most recent request is remembered; dismissDialog empties it. Several
 * methods add the stored host_token preference as a token field. The connected flag and the
 * mAnchors list are shared state that other classes reach through canSendGift, setConnected and
 * getAnchors.
 */
package com.cysaro.plugin.body.model.videodating;

import android.os.Handler;
import android.text.TextUtils;

import com.cysaro.host.utils.mode.BaseModel;
import com.cysaro.plugin.body.entity.BelmeZoData;

import app.api.ApiRequest;
import app.live.api.RequestCodes;
import belmezo.callback.DatingSilverCallback;
import belmezo.callback.DatingStartCallback;
import belmezo.callback.DatingStopCallback;
import belmezo.callback.DatingTimeCallback;
import belmezo.callback.ErrorCodeCallback;
import belmezo.callback.FollowStatusCallback;
import belmezo.callback.IgnoringCallback;
import belmezo.callback.NullCallback;
import belmezo.callback.SilentCallback;
import belmezo.callback.BelmeZoContract;
import belmezo.callback.BelmeZoDetailCallback;
import belmezo.callback.BelmeZoEnterCallback;
import belmezo.callback.BelmeZoInfoCallback;
import belmezo.callback.BelmeZoListCallback;
import belmezo.callback.BelmeZoSessionCallback;
import app.manager.VideoManager;
import app.live.settings.LiveParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频派对model
 */
public class BelmeZoModeImpl extends BaseModel implements BelmeZoContract.ViewCallback {
    /**
     * The MSG_ values are pairwise distinct, so a receiver can switch on them unambiguously, and
     * none of them equals any CODE_ value.
     */
    public static final int CODE_ROOM_CLOSED = 9500;
    public static final int MSG_DEFAULT_SILVERS_FAILED = 38;
    public static final int MSG_ROOM_INFO = 1;
    public static final int MSG_DEFAULT_SILVERS = 37;
    public static final int MSG_ROOM_INFO_FAILED = 2;
    public static final int MSG_REFUSE_JOIN_FAILED = 35;
    public static final int MSG_LEAVE_ROOM = 3;
    public static final int MSG_LEAVE_ROOM_FAILED = 4;
    public static final int MSG_ROOM_LIST = 5;
    public static final int MSG_ROOM_LIST_FAILED = 6;
    public static final int MSG_ROOM_LIST_EMPTY = 7;
    public static final int MSG_ROOM_LIST_NO_MORE = 8;
    public static final int MSG_HEARTBEAT = 9;
    public static final int MSG_HEARTBEAT_FAILED = 16;
    public static final int MSG_APPLY_CONNECT = 17;
    public static final int MSG_APPLY_CONNECT_FAILED = 18;
    public static final int MSG_REFUSE_LINK_MIKE = 19;
    public static final int MSG_REFUSE_LINK_MIKE_FAILED = 20;
    public static final int MSG_DRIVING_LINK_MIKE = 33;
    public static final int MSG_REFUSE_JOIN = 34;
    public static final int MSG_DRIVING_LINK_MIKE_FAILED = 39;
    public static final int MSG_END_LINK_MIKE = 40;
    public static final int MSG_END_LINK_MIKE_FAILED = 41;
    public static final int MSG_FOLLOW = 48;
    public static final int MSG_FOLLOW_FAILED = 49;
    public static final int MSG_APPLY_LOG = 50;
    public static final int MSG_APPLY_LOG_FAILED = 51;
    public static final int MSG_REMOVE_APPLY = 52;
    public static final int MSG_REMOVE_APPLY_FAILED = 53;
    public static final int MSG_GO_ROOM = 54;
    public static final int MSG_GO_ROOM_FAILED = 55;
    public static final int MSG_FOLLOWED = 56;
    public static final int MSG_NOT_FOLLOWED = 57;
    public static final int MSG_LINK_MIKE_STARTED = 64;
    public static final int MSG_LINK_MIKE_ENDED = 65;
    public static final int MSG_ROOM_CLOSED = 66;
    public static final int MSG_KICKED_OUT = 67;
    public static final int CODE_NOT_ENOUGH_SILVERS = 9004;
    public static final int CODE_ALREADY_APPLIED = 9006;
    public static final int CODE_ROOM_FULL = 9508;
    public static final int CODE_LINK_VIDEO = 6000;
    public static final int CODE_LINK_AUDIO = 6001;
    public static final int CODE_LINK_CANCELED = 6002;
    public static final int CODE_APPLY_EXPIRED = 9512;
    public static final int CODE_ANCHOR_BUSY = 9513;
    public static final int CODE_ANCHOR_OFFLINE = 9514;
    public static final int CODE_ALREADY_IN_ROOM = 9511;
    public static final int CODE_ROOM_NOT_EXIST = 9501;

    /**
     * Every request method overwrites this with the id sendRequest returns, so ids of earlier
     * requests still in flight are no longer held here.
     */
    public String mRequestId;
    /**
     * Fixed at 20 by the constructor; the room-list request also sends the literal 20.
     */
    public final int pageSize;
    /**
     * Starts false and changes only through setConnected; canSendGift reports it unchanged.
     */
    public boolean connected;
    /**
     * Starts empty and is never filled by this class; getAnchors hands out this same list object,
     * so additions made elsewhere are seen here.
     */
    public List<BelmeZoData> mAnchors;
    public BelmeZoModeImpl(Handler handler) {
        super(handler);
        pageSize=20;
        connected=false;
        mAnchors=new ArrayList<>();
    }

    @Override
    public void showError(String requestId) {
        // Fetches one room by id: the requestId argument is sent as broadcastRoomId, and the reply
        // goes to BelmeZoInfoCallback.
        LiveParams params = new LiveParams();
        params.put("broadcastRoomId", requestId);
        params.setType(RequestCodes.ID_GET_ROOM);
        params.setUrl("broadcast/spectator/getBroadcastRoomById");
        mRequestId = sendRequest(params, new BelmeZoInfoCallback(this));
    }

    @Override
    public void showTip(String userId) {
        // The userId argument is sent under the key id to the leave-room endpoint, and the reply
        // goes to NullCallback.
        LiveParams params = new LiveParams();
        params.put("id", userId);
        params.setType(RequestCodes.ID_LEAVE_ROOM);
        params.setUrl("broadcast/spectator/spectatorLeaveTheRoom");
        mRequestId = sendRequest(params, new NullCallback(this));
    }

    /**
     * Requests one page of open rooms. pageNum is also handed to BelmeZoListCallback so the
     * callback knows which page was asked for.
     */
    @Override
    public void updateSilverCount(int pageNum, final int pageSize) {
        // 所有派对列表
        LiveParams params = new LiveParams();
        // pageNum is sent as its decimal string, so page 3 becomes "3". The same number is given
        // to BelmeZoListCallback.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", ""+20);
        params.setType(RequestCodes.ID_ROOM_SYNC);
        params.setUrl("broadcast/spectator/allOpenBroadcastRoomList");
        mRequestId = sendRequest(params, new BelmeZoListCallback(this,pageNum));
    }

    @Override
    public void showGiftDialog(String userId, String anchorId, String extandId) {
        //连麦心跳检测
        LiveParams params = new LiveParams();
        // Arguments map by position, not by name: userId becomes callId, anchorId becomes
        // userType, and extandId becomes anchorId.
        params.put("callId", userId);
        params.put("userType", anchorId);
        params.put("anchorId", extandId);
        // If the host_token preference is missing, an empty string is sent as the token rather
        // than leaving the field out.
        params.put("token", VideoManager.getInstance().getPreferences().getString("host_token", ""));
        params.setType(RequestCodes.ID_HEARTBEAT);
        params.setUrl("broadcast/spectator/spectatorHeartbeat");
        mRequestId = sendRequest(params, new DatingTimeCallback(this));
    }

    @Override
    public void showGiftAnimation(String spectatorToken, String type, String id) {
        LiveParams params = new LiveParams();
        // Arguments are remapped: spectatorToken becomes broadcastRoomId, type becomes
        // spectatorId, and id becomes anchorId. The real spectatorToken field comes from the
        // host_token preference.
        params.put("broadcastRoomId", spectatorToken);
        params.put("spectatorId", type);
        params.put("anchorId", id);
        params.put("spectatorToken", VideoManager.getInstance().getPreferences().getString("host_token", ""));
        params.setType(RequestCodes.ID_APPLY_CONNECT);
        params.setUrl("broadcast/spectator/applyForConnect");
        mRequestId = sendRequest(params, new BelmeZoSessionCallback(this));
    }

    @Override
    public void showBroadcastGift(String broadcastRoomId, String id, String spectatorId) {
        LiveParams params = new LiveParams();
        // The third argument, spectatorId, is sent as inviteLinkMikeId, and id is sent as
        // anchorId.
        params.put("broadcastRoomId", broadcastRoomId);
        params.put("anchorId", id);
        params.put("inviteLinkMikeId", spectatorId);
        params.setType(RequestCodes.ID_REFUSE_LINK);
        params.setUrl("broadcast/spectator/spectatorRefuseLinkMike");
        mRequestId = sendRequest(params, new DatingStopCallback(this));
    }

    @Override
    public void goBroadcastRoom(String broadcastRoomId, String spectatorId, String anchorId) {
        LiveParams params = new LiveParams();
        // Unlike the other senders, the three ids go out under their own names, and the reply goes
        // to BelmeZoDetailCallback.
        params.put("broadcastRoomId", broadcastRoomId);
        params.put("spectatorId", spectatorId);
        params.put("anchorId", anchorId);
        params.setType(RequestCodes.ID_GO_ROOM);
        params.setUrl("broadcast/spectator/goBroadcastRoom");
        mRequestId = sendRequest(params, new BelmeZoDetailCallback(this));
    }

    @Override
    public void showUserCard(String token, String userId, String extandded, final String id, String userType) {
        LiveParams params = new LiveParams();
        // token is sent as broadcastRoomId, userId as anchorId, extandded as inviteLinkMikeId and
        // id as callId. The userType field is always "1", while the userType argument is sent as
        // linkType.
        params.put("broadcastRoomId", token);
        params.put("anchorId", userId);
        params.put("token", VideoManager.getInstance().getPreferences().getString("host_token", ""));
        params.put("inviteLinkMikeId", extandded);
        params.put("callId", id);
        params.put("userType", "1");
        params.put("linkType", userType);
        params.setType(RequestCodes.ID_DRIVING_LINK);
        params.setUrl("broadcast/spectator/spectatorDrivingLinkMike");
        mRequestId = sendRequest(params, new DatingSilverCallback(this));
    }

    @Override
    public void showNotice(final String requestId) {
        LiveParams params = new LiveParams();
        // The requestId argument is sent as inviteJoinRoomId, and the reply is handled by
        // DatingStartCallback.
        params.put("inviteJoinRoomId", requestId);
        params.setType(RequestCodes.ID_REFUSE_JOIN);
        params.setUrl("broadcast/spectator/spectatorRefuseJoinTheRoom");
        mRequestId = sendRequest(params, new DatingStartCallback(this));
    }

    @Override
    public void showRecharge() {
        // This request carries no fields beyond its type and URL, so the base ApiRequest type is
        // enough to hold it.
        ApiRequest params = new LiveParams();
        params.setType(RequestCodes.ID_DEFAULT_SILVERS);
        params.setUrl("broadcast/spectator/spectatorDefaultSilvers");
        mRequestId = sendRequest(params, new IgnoringCallback(this));
    }

    @Override
    public void showEnterTip(String id, String anchorId, String spectatorId) {
        LiveParams params = new LiveParams();
        // The first two arguments are swapped: anchorId is sent as id, and id is sent as anchorId.
        params.put("id",anchorId);
        params.put("anchorId",  id);
        params.put("applyLinkMikeId", spectatorId);
        params.setType(RequestCodes.ID_END_LINK_MIKE);
        params.setUrl("broadcast/spectator/spectatorEndLinkMike");
        mRequestId = sendRequest(params, new BelmeZoEnterCallback(this));
    }

    @Override
    public void appendMessage(String followState, String anchorId) {
        LiveParams params = new LiveParams();
        // followState is passed through as-is; this method does not check or convert its value.
        params.put("follow", followState);
        params.put("anchorId", anchorId);
        params.setType(RequestCodes.ID_FOLLOW_TOGGLE);
        params.setUrl("broadcast/spectator/followOrCancel");
        mRequestId = sendRequest(params, new ErrorCodeCallback(this));
    }

    @Override
    public void showSystemMessage(String blowMessages, String hitsMessage) {
        LiveParams params = new LiveParams();
        // blowMessages becomes broadcastRoomId and hitsMessage becomes anchorId.
        params.put("anchorId", hitsMessage);
        params.put("broadcastRoomId", blowMessages);
        params.setType(RequestCodes.ID_APPLY_LOG);
        params.setUrl("broadcast/spectator/getSpectatorApplyLog");
        mRequestId = sendRequest(params, new FollowStatusCallback(this));
    }

    @Override
    public void showStatus(String spectatorApplyRecordId) {
        LiveParams params = new LiveParams();
        // The argument is sent under this key exactly as spelled, so the spelling must match what
        // the server expects.
        params.put("spectatorApplyLintMinkRecordId", spectatorApplyRecordId);
        params.setType(RequestCodes.ID_REMOVE_APPLY);
        params.setUrl("broadcast/spectator/removeApplyForConnect");
        mRequestId = sendRequest(params, new SilentCallback(this));
    }

    @Override
    public boolean canSendGift() {
        // Returns the flag last written by setConnected, or false before any call.
        return connected;
    }

    @Override
    public void dismissDialog() {
        //取消进行中的请求
        if (!TextUtils.isEmpty(mRequestId)) {
            logInfo(mRequestId);
            mRequestId = "";
        }
    }

    /**
     * Returns the model's own list rather than a copy, so changes made through it alter mAnchors.
     */
    public static List getAnchors(BelmeZoModeImpl impl) {
        return impl.mAnchors;
    }

    /**
     * Writes the flag on the given model and returns the same value it was given.
     */
    public static boolean setConnected(BelmeZoModeImpl impl, boolean connected) {
        impl.connected = connected;
        return connected;
    }
}
