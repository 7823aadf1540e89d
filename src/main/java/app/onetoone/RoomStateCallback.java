/*
 * Handles the reply to a room state change sent with a given status code. A connection mark is
 * recorded in VideoManager when that status is 1, and a message is passed to OneToOneVideoImpl.
 * Success copies the status into the result object and sends message 3. Transport failure, parse
 * error and unmatched error codes send message 4 built from the status. Error JSON is sorted by
 * id: 8000 and 9003 get fixed messages 14 and 17, while 9005 and 9006 forward the server's errmsg
 * as message 15.
 */
package app.onetoone;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.manager.VideoManager;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomStateCallback extends ResponseCallback {

    public final OneToOneVideoImpl oneToOneVideo;
    /**
     * Status the request was sent with. It is echoed in every message built from it and decides
     * whether a mark is logged.
     */
    public final int status;

    public RoomStateCallback(OneToOneVideoImpl oneToOneVideo, int status) {
        this.oneToOneVideo = oneToOneVideo;
        this.status = status;
    }

    /**
     * A plain error code neither logs a mark nor notifies the model, even for status 1.
     */
    @Override
    public void onErrorCode(BaseRequest request, int id) {
    	
    }

    @Override
    public void onFailure(BaseRequest request, int id) {
        // MARK_CONNECTION is recorded only for status 1, on every outcome path.
        if (status == 1) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_CONNECTION, id + "", "");
        }
        OneToOneVideoImpl.roomStateOnFailure(oneToOneVideo, ChatMessages.getMessageWithArg(4, status));
    }

    @Override
    public void onParseError(BaseRequest request, int id) {
        if (status == 1) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_CONNECTION, id + "", "");
        }
        OneToOneVideoImpl.roomStateOnComplete(oneToOneVideo, ChatMessages.getMessageWithArg(4, status));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int id, JSONObject json) throws JSONException {
        if (status == 1) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_CONNECTION, id + "", "");
        }
        JSONObject info = json.getJSONObject("result");
        // put changes the parsed response object itself, so the model sees the server fields plus
        // "status". For example, status 1 adds "status":1, replacing any status value the server
        // sent.
        info.put("status", status);
        OneToOneVideoImpl.roomStateOnSuccessJson(oneToOneVideo, ChatMessages.getMessageWithJson(3, info));
    }

    @Override
    public void onErrorJson(BaseRequest request, int id, JSONObject json) throws JSONException {
        if (status == 1) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_CONNECTION, id + "", "");
        }
        // Cases 9005 and 9006 share one branch. Any other id falls back to the same status-based
        // message 4 as a failure.
        switch (id) {
            case 8000:
                OneToOneVideoImpl.roomStateOnCode8000(oneToOneVideo, ChatMessages.getMessage(14));
                break;
            case 9003:
                OneToOneVideoImpl.roomStateOnCode9003(oneToOneVideo, ChatMessages.getMessage(17));
                break;
            case 9005:
            case 9006:
            	OneToOneVideoImpl.roomStateOnErrorMessage(oneToOneVideo, ChatMessages.getMessageWithText(15, json.optString("errmsg")));
                break;
            default:
                OneToOneVideoImpl.roomStateOnOtherCode(oneToOneVideo, ChatMessages.getMessageWithArg(4, status));
                break;
        }
    }
}
