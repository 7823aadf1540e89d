/*
 * Sends the server requests of a one-to-one video call and uploads the call's log file to OSS.
 * Each request method fills a LiveParams with the ids it is given, a request type and a path,
 * sends it through BaseModel.sendRequest, and records the returned id in mRequestIds. The matching
 * callback in app.onetoone turns the reply into a Message and posts it through one of the static
 * hooks at the end, which forward to the handler. The method names come from OneToOneVideoApi; the
 * path and type each one sets show which request it makes. destroy ends the model's use by handing
 * every recorded id to logInfo, clearing the list and releasing the handler.
 */
package com.cysaro.plugin.body.model.video;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.cysaro.plugin.base.model.BaseModel;

import app.live.api.ApiPaths;
import app.live.api.RequestCodes;
import app.live.settings.LiveParams;
import app.manager.VideoManager;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.onetoone.ContentCallback;
import app.onetoone.DetailCallback;
import app.onetoone.HeartBeatCallback;
import app.onetoone.LiveStatusCallback;
import app.onetoone.NoOpCallback;
import app.onetoone.OneToOneVideoApi;
import app.onetoone.RoomStateCallback;
import app.onetoone.RoomStatusCallback;
import app.onetoone.SendMessageCallback;
import app.onetoone.StatusQueryCallback;
import app.onetoone.UploadLogCallback;
import app.prefs.SpPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一对一视频model: the server calls of a one-to-one video call. Each reply comes back through its
 * callback in app.onetoone, which posts a Message to the handler given here (none when null).
 */
public class OneToOneVideoImpl extends BaseModel implements OneToOneVideoApi {

    /**
     * Ids of the requests sent by this model; destroy cancels those still running.
     */
    public final List<String> mRequestIds = new ArrayList<>();

    /**
     * The handler is passed up to BaseModel; every Message a callback posts through the hooks
     * below goes to it.
     */
    public OneToOneVideoImpl(Handler handler) {
        super(handler);
    }

    /**
     * Uploads the call's Agora log file to OSS; UploadLogCallback then registers its URL with the
     * server and deletes the file. Skipped when the file is missing or no OSS bucket is set in
     * the preferences (oss_endpoint, oss_bucket, oss_access_key_id, oss_access_key_secret).
     */
    @Override
    public void joinRoom(String logFilePath, String callId) {
        // The preferences hold the OSS settings; the null check below runs only after the path and
        // file checks pass.
        SpPrefs prefs = VideoManager.getInstance().getPreferences();
        // The checks short-circuit in order: an empty path returns before any File is made, and a
        // missing file returns before prefs is examined.
        if (TextUtils.isEmpty(logFilePath) || !new File(logFilePath).exists() || prefs == null) {
            return;
        }
        String endpoint = prefs.getString("oss_endpoint", "");
        String bucket = prefs.getString("oss_bucket", "");
        // Both endpoint and bucket default to "" when absent, so an unset preference ends the
        // upload here rather than building a client with an empty host.
        if (TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(bucket)) {
            return;
        }
        OSS oss = new OSSClient(VideoManager.getInstance().getContext(), "https://" + endpoint,
                new OSSPlainTextAKSKCredentialProvider(prefs.getString("oss_access_key_id", ""),
                        prefs.getString("oss_access_key_secret", "")));
        // The key uses only the file name, so a log at /x/y/call.log becomes "agoralog/call.log"
        // whatever directory it came from.
        String objectKey = "agoralog/" + new File(logFilePath).getName();
        oss.asyncPutObject(new PutObjectRequest(bucket, objectKey, logFilePath),
                new UploadLogCallback(this, "https://" + bucket + "." + endpoint, callId, logFilePath));
    }

    /**
     * Heartbeat of a running call (HeartBeatService sends one a minute).
     */
    @Override
    public void leaveRoom(String anchorId, String callId) {
        LiveParams params = new LiveParams();
        params.put("anchorId", anchorId);
        params.put("callId", callId);
        // This request type is also set by showTip; only the URL tells the two apart.
        params.setType(RequestCodes.ID_HEARTBEAT_NEW);
        params.setUrl(ApiPaths.ROOM_HEARTBEAT_PATH);
        // Every call adds a new id and nothing removes it before destroy, so with one heartbeat a
        // minute a ten-minute call leaves ten ids in the list.
        mRequestIds.add(sendRequest(params, new HeartBeatCallback(this)));
    }

    /**
     * Asks whether the anchor is live.
     */
    @Override
    public void showTip(String anchorId) {
        LiveParams params = new LiveParams();
        params.put("anchorId", anchorId);
        params.setType(RequestCodes.ID_HEARTBEAT_NEW);
        params.setUrl(ApiPaths.ANCHOR_STATUS_PATH);
        // LiveStatusCallback reads the reply; the request carries only the anchor id.
        mRequestIds.add(sendRequest(params, new LiveStatusCallback(this)));
    }

    /**
     * Fetches the next true-words content of the call.
     */
    @Override
    public void showWarning(String callId) {
        LiveParams params = new LiveParams();
        params.put("callId", callId);
        params.setType(RequestCodes.ID_REAL_MESSAGE);
        params.setUrl(ApiPaths.REAL_MESSAGE_PATH);
        // ContentCallback posts the result through the content hooks below.
        mRequestIds.add(sendRequest(params, new ContentCallback(this)));
    }

    /**
     * Sends a love-you to the anchor of the call.
     */
    @Override
    public void showHint(String callId) {
        LiveParams params = new LiveParams();
        params.put("callId", callId);
        params.setType(RequestCodes.ID_LOVE_YOU);
        params.setUrl(ApiPaths.LOVE_YOU_PATH);
        // SendMessageCallback handles both success and failure replies through the sendMessage
        // hooks.
        mRequestIds.add(sendRequest(params, new SendMessageCallback(this)));
    }

    /**
     * Polls the call's up-mike/down-mike status.
     */
    @Override
    public void onRoomOpened(String callId) {
        LiveParams params = new LiveParams();
        params.put("callId", callId);
        params.setType(RequestCodes.ID_NEW_CALL_STATUS);
        params.setUrl(ApiPaths.NEW_CALL_STATUS_PATH);
        // The reply reaches the handler through the statusQuery hooks.
        mRequestIds.add(sendRequest(params, new StatusQueryCallback(this)));
    }

    /**
     * Fetches the love stages of the anchor (free-call progress).
     */
    @Override
    public void onRoomClosed(String anchorId) {
        LiveParams params = new LiveParams();
        params.put("anchorId", anchorId);
        params.setType(RequestCodes.ID_ALL_STAGES);
        params.setUrl(ApiPaths.ALL_STAGES_PATH);
        // The reply reaches the handler through the detail hooks, which include a separate one for
        // an empty result.
        mRequestIds.add(sendRequest(params, new DetailCallback(this)));
    }

    /**
     * Closes the opening strategy message; the reply needs no handling.
     */
    @Override
    public void onRoomJoined(String policyId) {
        LiveParams params = new LiveParams();
        params.put("policyId", policyId);
        params.setType(RequestCodes.ID_CLOSE_STRATEGY);
        params.setUrl(ApiPaths.CLOSE_STRATEGY_PATH);
        // NoOpCallback still takes this model, and the id is recorded like the others, so destroy
        // covers this request too.
        mRequestIds.add(sendRequest(params, new NoOpCallback(this)));
    }

    /**
     * Callee side: reports the call status (7 invite received, 8 refused, 9 timing, 10 ended,
     * 11 accepted, ...) with the call time so far in milliseconds.
     */
    @Override
    public void sendTextMessage(int status, String anchorId, String callId, long duration, String logFilePath) {
        LiveParams params = new LiveParams();
        params.put("anchorId", anchorId);
        params.put("callId", callId);
        // Numbers are sent as decimal strings, so status 10 becomes "10" and a duration of 65000
        // ms becomes "65000".
        params.put("status", status + "");
        params.put("duration", duration + "");
        params.setType(RequestCodes.ID_RECEIVER_CALL);
        params.setUrl(ApiPaths.RECEIVER_CALL_PATH);
        // The callback is built with the status that was sent, so it has that value when the reply
        // arrives.
        mRequestIds.add(sendRequest(params, new RoomStatusCallback(this, status)));
    }

    /**
     * Caller side: reports the connect status (4 start, 1 and 2 end, ...) with the strategy
     * (policy) id and the call time so far in milliseconds.
     */
    @Override
    public void sendTimedMessage(int status, String anchorId, String callId, String policyId, long duration, String logFilePath) {
        LiveParams params = new LiveParams();
        params.put("anchorId", anchorId);
        params.put("callId", callId);
        // Unlike the callee report, this one also sends the policy id; both use the same string
        // form for status and duration.
        params.put("policyId", policyId);
        params.put("status", status + "");
        params.put("duration", duration + "");
        params.setType(RequestCodes.ID_CONNECT_STATUS);
        params.setUrl(ApiPaths.CONNECT_STATUS_PATH);
        // RoomStateCallback keeps the sent status and replies through the roomState hooks.
        mRequestIds.add(sendRequest(params, new RoomStateCallback(this, status)));
    }

    /**
     * Cancels the requests still running and drops the handler.
     */
    @Override
    public void destroy() {
        // Each recorded id, finished or not, is passed to logInfo; ids of requests that already
        // completed are still in the list.
        for (String requestId : mRequestIds) {
            logInfo(requestId);
        }
        // Clearing the list here means a second destroy hands logInfo nothing.
        mRequestIds.clear();
        // release is last, so the handler stays in place while the ids are processed.
        release();
    }

    /**
     * Lets a callback record the id of a follow-up request it sends, so destroy covers it as well.
     */
    public static void addPendingRequest(OneToOneVideoImpl impl, String requestId) {
        impl.mRequestIds.add(requestId);
    }

    /**
     * Gives callbacks a way to send a request through this model; the id it returns is not
     * recorded here, so the caller passes it to addPendingRequest if destroy should cover it.
     */
    public static String sendRequest(OneToOneVideoImpl impl, BaseRequest request, ResponseCallback callback) {
        return impl.sendRequest(request, callback);
    }

    /**
     * Static hooks that let the callbacks post a Message through this model's handler.
     */
    public static void contentOnComplete(OneToOneVideoImpl impl, Message message) {
        // Every hook from here on only forwards its Message to sendMessage; the callback named in
        // the hook's prefix builds the Message and decides which hook to call.
        impl.sendMessage(message);
    }

    public static void contentOnFailure(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void contentOnFailureJson(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void contentOnSuccessJson(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void detailOnComplete(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void detailOnEmptyResult(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void detailOnFailure(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void detailOnSuccess(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void detailOnSuccessJson(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    /**
     * HeartBeatCallback has one hook per outcome it distinguishes, split by reply code as the
     * names show, plus failure and completion.
     */
    public static void heartBeatOnCode8000(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void heartBeatOnCode9003(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void heartBeatOnComplete(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void heartBeatOnFailure(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void heartBeatOnOtherCode(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void heartBeatOnSuccessJson(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void liveStatusOnComplete(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void liveStatusOnFailure(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void liveStatusOnSuccess(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void liveStatusOnSuccessJson(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStateOnCode8000(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStateOnCode9003(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStateOnComplete(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStateOnErrorMessage(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStateOnFailure(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStateOnOtherCode(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStateOnSuccessJson(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStatusOnCode8000(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    /**
     * RoomStatusCallback picks this hook instead of roomStatusOnCode8000 when the reply with that
     * code also carries a result.
     */
    public static void roomStatusOnCode8000WithResult(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStatusOnCode9003(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStatusOnCode9007(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStatusOnComplete(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStatusOnFailure(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStatusOnOtherCode(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void roomStatusOnSuccessJson(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void sendMessageOnComplete(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void sendMessageOnFailure(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void sendMessageOnFailureJson(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void sendMessageOnSuccessJson(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void statusQueryOnComplete(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void statusQueryOnFailure(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    /**
     * StatusQueryCallback has both a parsed-success hook and the raw-JSON hook below; each only
     * forwards its Message.
     */
    public static void statusQueryOnSuccess(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void statusQueryOnSuccessJson(OneToOneVideoImpl impl, Message message) {
        impl.sendMessage(message);
    }
}
