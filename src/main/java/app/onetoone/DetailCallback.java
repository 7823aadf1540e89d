/*
 * Maps a detail request's outcome to messages for the one-to-one video model. The result object
 * goes out as message 24 on success, and each other path sends message 25 through its own static
 * hook on OneToOneVideoImpl.
 */
package app.onetoone;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.net.ResponseCallback;
import app.live.settings.LiveParams;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailCallback extends ResponseCallback<LiveParams> {

    public final OneToOneVideoImpl oneToOneVideo;

    public DetailCallback(OneToOneVideoImpl oneToOneVideo) {
        this.oneToOneVideo = oneToOneVideo;
    }

    @Override
    public void onErrorCode(LiveParams p, int id) {
    	OneToOneVideoImpl.detailOnSuccess(oneToOneVideo, ChatMessages.getMessage(25));
    }

    @Override
    public void onFailure(LiveParams p, int id) {
        OneToOneVideoImpl.detailOnFailure(oneToOneVideo, ChatMessages.getMessage(25));
    }

    @Override
    public void onParseError(LiveParams p, int id) {
        OneToOneVideoImpl.detailOnComplete(oneToOneVideo, ChatMessages.getMessage(25));
    }

    @Override
    public void onSuccessJson(LiveParams p, int id, JSONObject json) throws JSONException {
        JSONObject info = json.getJSONObject("result");
        if (info != null) {
            // The whole result object is embedded in message 24, not a chosen field.
            OneToOneVideoImpl.detailOnSuccessJson(oneToOneVideo, ChatMessages.getMessageWithJson(24, info));
        } else {
            OneToOneVideoImpl.detailOnEmptyResult(oneToOneVideo, ChatMessages.getMessage(25));
        }
    }
}
