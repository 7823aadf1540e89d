package app.onetoone;

import android.content.Intent;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.manager.VideoManager;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONObject;

/**
 * Heartbeat reply handler; every plain outcome first records video mark 14 with the response id.
 */
public class HeartBeatCallback extends ResponseCallback {

    public final OneToOneVideoImpl oneToOneVideo;

    public HeartBeatCallback(OneToOneVideoImpl oneToOneVideo) {
        this.oneToOneVideo = oneToOneVideo;
    }

    @Override
    public void onSuccess(BaseRequest request, int id) {
        VideoManager.getInstance().addVideoMark(14, id + "", "");
        // Here id is the response code: 8000 and 9003 each get their own message, and anything
        // else gets message 6.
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
        VideoManager.getInstance().addVideoMark(14, id + "", "");
        OneToOneVideoImpl.heartBeatOnFailure(oneToOneVideo, ChatMessages.getMessage(6));
    }

    @Override
    public void onComplete(BaseRequest request, int id) {
        VideoManager.getInstance().addVideoMark(14, id + "", "");
        OneToOneVideoImpl.heartBeatOnComplete(oneToOneVideo, ChatMessages.getMessage(6));
    }

    @Override
    public void onFailureJson(BaseRequest request, int id, JSONObject json) {
        // Mark 25 is recorded before the model hears of the success.
        VideoManager.getInstance().addVideoMark(25, "", "");
        OneToOneVideoImpl.heartBeatOnSuccessJson(oneToOneVideo, ChatMessages.getMessageWithJson(5, json.optJSONObject("result")));
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Receivers listen for action "heart_beat_success" and get the result object as a JSON
        // string extra.
        intent.setAction("heart_beat_success");
        intent.putExtra("result", json.optJSONObject("result").toString());
        VideoManager.getInstance().getContext().sendBroadcast(intent);
    }
}
