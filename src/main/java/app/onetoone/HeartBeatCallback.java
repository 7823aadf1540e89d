/*
 * Reports each heartbeat reply both to the VideoManager mark log and to the one-to-one video
 * model. Error codes are split three ways: 8000 sends message 9, 9003 sends message 17, and any
 * other code sends message 6. Transport failures and parse errors also send message 6, each
 * through its own hook. On success a success mark is logged and the result object is wrapped as
 * message 5.
 */
package app.onetoone;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.manager.VideoManager;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONObject;

/**
 * Heartbeat reply handler; every plain outcome first records MARK_HEARTBEAT_FAIL with the response id.
 */
public class HeartBeatCallback extends ResponseCallback {

    public final OneToOneVideoImpl oneToOneVideo;

    public HeartBeatCallback(OneToOneVideoImpl oneToOneVideo) {
        this.oneToOneVideo = oneToOneVideo;
    }

    @Override
    public void onErrorCode(BaseRequest request, int id) {
        // The numeric id becomes the mark's text through id + "", so 9003 is logged as "9003". The
        // third argument is always empty in this class.
        VideoManager.getInstance().addVideoMark(VideoManager.MARK_HEARTBEAT_FAIL, id + "", "");
        if (id == 8000) {
            OneToOneVideoImpl.heartBeatOnCode8000(oneToOneVideo, ChatMessages.getMessage(9));
        } else if (id == 9003) {
            OneToOneVideoImpl.heartBeatOnCode9003(oneToOneVideo, ChatMessages.getMessage(17));
        } else {
            OneToOneVideoImpl.heartBeatOnOtherCode(oneToOneVideo, ChatMessages.getMessage(6));
        }
    }

    @Override
    public void onFailure(BaseRequest request, int id) {
        VideoManager.getInstance().addVideoMark(VideoManager.MARK_HEARTBEAT_FAIL, id + "", "");
        OneToOneVideoImpl.heartBeatOnFailure(oneToOneVideo, ChatMessages.getMessage(6));
    }

    @Override
    public void onParseError(BaseRequest request, int id) {
        VideoManager.getInstance().addVideoMark(VideoManager.MARK_HEARTBEAT_FAIL, id + "", "");
        OneToOneVideoImpl.heartBeatOnComplete(oneToOneVideo, ChatMessages.getMessage(6));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int id, JSONObject json) {
        // MARK_HEARTBEAT_SUCCESS is recorded before the model hears of the success.
        VideoManager.getInstance().addVideoMark(VideoManager.MARK_HEARTBEAT_SUCCESS, "", "");
        // HeartBeatHandler broadcasts "heart_beat_success" with the result object for message 5.
        OneToOneVideoImpl.heartBeatOnSuccessJson(oneToOneVideo, ChatMessages.getMessageWithJson(5, json.optJSONObject("result")));
    }
}
