/*
 * Forwards a live status query's outcome to the one-to-one video model. Success sends the integer
 * "live_status" from the result as message 1, while error code, failure and parse error each send
 * message 2 through separate hooks.
 */
package app.onetoone;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStatusCallback extends ResponseCallback {

    public final OneToOneVideoImpl oneToOneVideo;

    public LiveStatusCallback(OneToOneVideoImpl oneToOneVideo) {
        this.oneToOneVideo = oneToOneVideo;
    }

    @Override
    public void onErrorCode(BaseRequest request, int id) {
        OneToOneVideoImpl.liveStatusOnSuccess(oneToOneVideo, ChatMessages.getMessage(2));
    }

    @Override
    public void onFailure(BaseRequest request, int id) {
        OneToOneVideoImpl.liveStatusOnFailure(oneToOneVideo, ChatMessages.getMessage(2));
    }

    @Override
    public void onParseError(BaseRequest request, int id) {
        OneToOneVideoImpl.liveStatusOnComplete(oneToOneVideo, ChatMessages.getMessage(2));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int id, JSONObject json) throws JSONException {
    	// getJSONObject and getInt throw JSONException when "result" or "live_status" is missing
    	// or cannot be read as an int, so this handler sends no message on that path.
    	int status = json.getJSONObject("result").getInt("live_status");
        OneToOneVideoImpl.liveStatusOnSuccessJson(oneToOneVideo, ChatMessages.getMessageWithArg(1, status));
    }
}
