/*
 * Relays the result of sending a chat message to the one-to-one video model. Success wraps the
 * result object as message 26. Failure and parse error send message 27 with a fixed text, and an
 * error response sends message 27 with the server's errmsg instead.
 */
package app.onetoone;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.net.ResponseCallback;
import app.live.settings.LiveParams;
import app.util.ChatMessages;

import org.json.JSONObject;

public class SendMessageCallback extends ResponseCallback<LiveParams> {

    public final OneToOneVideoImpl oneToOneVideo;

    public SendMessageCallback(OneToOneVideoImpl oneToOneVideo) {
        this.oneToOneVideo = oneToOneVideo;
    }

    /**
     * A plain error code sends nothing; the errmsg arrives through onErrorJson.
     */
    @Override
    public void onErrorCode(LiveParams p, int id) {
    }

    @Override
    public void onFailure(LiveParams p, int id) {
        // Failure and parse error share the same fixed text and differ only in the model hook they
        // call.
        OneToOneVideoImpl.sendMessageOnFailure(oneToOneVideo, ChatMessages.getMessageWithText(27, "发送失败，请稍后重试"));
    }

    @Override
    public void onParseError(LiveParams p, int id) {
        OneToOneVideoImpl.sendMessageOnComplete(oneToOneVideo, ChatMessages.getMessageWithText(27, "发送失败，请稍后重试"));
    }

    @Override
    public void onErrorJson(LiveParams p, int id, JSONObject json) {
        // No base class handling runs here before the model is told. optString yields "" when
        // errmsg is missing.
        OneToOneVideoImpl.sendMessageOnFailureJson(oneToOneVideo, ChatMessages.getMessageWithText(27, json.optString("errmsg")));
    }

    @Override
    public void onSuccessJson(LiveParams p, int id, JSONObject json) {
    	// optJSONObject gives null when "result" is absent, so message 26 may carry null.
    	OneToOneVideoImpl.sendMessageOnSuccessJson(oneToOneVideo, ChatMessages.getMessageWithJson(26, json.optJSONObject("result")));
    }
}
