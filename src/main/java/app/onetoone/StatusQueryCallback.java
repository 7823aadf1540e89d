/*
 * Passes the result of a status query to the one-to-one video model. The integer status from the
 * result goes out as message 20, and error code, failure and parse error each send message 21
 * through their own hooks.
 */
package app.onetoone;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusQueryCallback extends ResponseCallback {

    public final OneToOneVideoImpl oneToOneVideo;

    public StatusQueryCallback(OneToOneVideoImpl oneToOneVideo) {
        this.oneToOneVideo = oneToOneVideo;
    }

    @Override
    public void onErrorCode(BaseRequest request, int id) {
        OneToOneVideoImpl.statusQueryOnSuccess(oneToOneVideo, ChatMessages.getMessage(21));
    }

    @Override
    public void onFailure(BaseRequest request, int id) {
        OneToOneVideoImpl.statusQueryOnFailure(oneToOneVideo, ChatMessages.getMessage(21));
    }

    @Override
    public void onParseError(BaseRequest request, int id) {
        OneToOneVideoImpl.statusQueryOnComplete(oneToOneVideo, ChatMessages.getMessage(21));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int id, JSONObject json) throws JSONException {
    	// optInt returns 0 when "status" is missing or not numeric, so such a reply reports status
    	// 0.
    	int status = json.optJSONObject("result").optInt("status");
        OneToOneVideoImpl.statusQueryOnSuccessJson(oneToOneVideo, ChatMessages.getMessageWithArg(20, status));
    }
}
