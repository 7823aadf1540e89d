/*
 * Turns the outcome of a content request into a chat message for the one-to-one video model. Each
 * handler builds a message through ChatMessages and passes it to its own static method on
 * OneToOneVideoImpl. Message 22 carries the content text on success. Message 23 reports failure,
 * parse error and error JSON.
 */
package app.onetoone;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.net.ResponseCallback;
import app.live.settings.LiveParams;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentCallback extends ResponseCallback<LiveParams> {

    public final OneToOneVideoImpl oneToOneVideo;

    public ContentCallback(OneToOneVideoImpl oneToOneVideo) {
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
        // Transport failure sends message 23 with no extra text.
        OneToOneVideoImpl.contentOnFailure(oneToOneVideo, ChatMessages.getMessage(23));
    }

    @Override
    public void onParseError(LiveParams p, int id) {
        OneToOneVideoImpl.contentOnComplete(oneToOneVideo, ChatMessages.getMessage(23));
    }

    @Override
    public void onErrorJson(LiveParams p, int id, JSONObject json) throws JSONException {
        super.onErrorJson(p, id, json);
        // The base class handling runs before the model is told. A missing errmsg becomes an empty
        // string through optString.
        OneToOneVideoImpl.contentOnFailureJson(oneToOneVideo, ChatMessages.getMessageWithText(23, json.optString("errmsg")));
    }

    @Override
    public void onSuccessJson(LiveParams p, int id, JSONObject json) throws JSONException {
    	// getJSONObject throws JSONException when "result" is absent, so this handler sends
    	// nothing on that path. A missing content key yields "".
    	String content = json.getJSONObject("result").optString("content");
    	OneToOneVideoImpl.contentOnSuccessJson(oneToOneVideo, ChatMessages.getMessageWithText(22, content));
    }
}
