/*
 * Handles the reply to a room status change sent with a given status code. A connection mark is
 * logged in VideoManager only when that status is 9, and a message is passed to OneToOneVideoImpl.
 * Success writes the status into the result and sends message 10. Failure, parse error and
 * unmatched error codes send message 11 with the status. In error JSON, 8000 sends message 16 with
 * the status, and for status 7 also the server's result object. 9003 sends fixed message 17, and
 * 9007 forwards errmsg as message 18.
 */
package app.onetoone;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.manager.VideoManager;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomStatusCallback extends ResponseCallback {

    public final OneToOneVideoImpl oneToOneVideo;
    /**
     * Status the request was sent with. It decides the mark, the 8000 branch and the argument of
     * messages 11 and 16.
     */
    public final int status;

    public RoomStatusCallback(OneToOneVideoImpl oneToOneVideo, int status) {
        this.oneToOneVideo = oneToOneVideo;
        this.status = status;
    }

    /**
     * A plain error code records no mark and sends nothing, even for status 9.
     */
    @Override
    public void onErrorCode(BaseRequest request, int id) {

    }

    @Override
    public void onFailure(BaseRequest request, int id) {
        // MARK_CONNECTION is recorded only for status 9, and on every outcome path, not just failures.
        if (status == 9) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_CONNECTION, id + "", "");
        }
        OneToOneVideoImpl.roomStatusOnFailure(oneToOneVideo, ChatMessages.getMessageWithArg(11, status));
    }

    @Override
    public void onParseError(BaseRequest request, int id) {
        if (status == 9) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_CONNECTION, id + "", "");
        }
        OneToOneVideoImpl.roomStatusOnComplete(oneToOneVideo, ChatMessages.getMessageWithArg(11, status));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int id, JSONObject json) throws JSONException {
        JSONObject info = json.optJSONObject("result");
        // The status is written into the result before the model is told, so message 10 holds both
        // the server fields and the request status. For example, status 9 adds "status":9.
        info.put("status", status);
        if (status == 9) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_CONNECTION, id + "", "");
        }
        OneToOneVideoImpl.roomStatusOnSuccessJson(oneToOneVideo, ChatMessages.getMessageWithJson(10, info));
    }

    @Override
    public void onErrorJson(BaseRequest request, int id, JSONObject json) throws JSONException {
        if (status == 9) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_CONNECTION, id + "", "");
        }
        switch (id) {
            case 8000:
            	// Only status 7 carries the server's result object along with the status. With
            	// code 8000, status 7 sends message 16 with 7 and that object, while status 3
            	// sends message 16 with 3 alone.
            	if (status == 7) {
            		OneToOneVideoImpl.roomStatusOnCode8000WithResult(oneToOneVideo, ChatMessages.getMessageWithArgAndJson(16, status, json.optJSONObject("result")));
            	} else {
            		OneToOneVideoImpl.roomStatusOnCode8000(oneToOneVideo, ChatMessages.getMessageWithArg(16, status));
            	}
                break;
            case 9003:
                OneToOneVideoImpl.roomStatusOnCode9003(oneToOneVideo, ChatMessages.getMessage(17));
                break;
            case 9007:
                OneToOneVideoImpl.roomStatusOnCode9007(oneToOneVideo, ChatMessages.getMessageWithText(18, json.optString("errmsg")));
                break;
            default:
                OneToOneVideoImpl.roomStatusOnOtherCode(oneToOneVideo, ChatMessages.getMessageWithArg(11, status));
                break;
        }
    }
}
