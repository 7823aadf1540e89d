/*
 * Turns a network answer into a message on a CommonModel. The three problem paths relay the
 * failure code, and a success parses the "result" object into a HotBean that travels with
 * MSG_NEWEST_ANCHOR.
 */
package app.host.comm;

import com.cysaro.host.utils.CommonModel;
import com.cysaro.host.utils.entity.HotBean;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建立一个回调类
 */
public class CommonModelCallback extends ResponseCallback{

    /**
     * Set once in the constructor and used as the target of every relayed message.
     */
    public final CommonModel model;

    public CommonModelCallback(CommonModel model){
        this.model = model;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {
        // An error code, a failed request and an unparsable answer all relay
        // MSG_NEWEST_ANCHOR_FAILED.
        model.sendMessage(ChatMessages.getMessage(CommonModel.MSG_NEWEST_ANCHOR_FAILED));
    }

    @Override
    public void onFailure(BaseRequest request, int code) {
        model.sendMessage(ChatMessages.getMessage(CommonModel.MSG_NEWEST_ANCHOR_FAILED));
    }

    @Override
    public void onParseError(BaseRequest request, int code) {
        model.sendMessage(ChatMessages.getMessage(CommonModel.MSG_NEWEST_ANCHOR_FAILED));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject json) throws JSONException {
        HotBean hotBean = new HotBean();
        // getJSONObject throws JSONException when "result" is absent; this method declares that
        // exception, so no message is sent in that case.
        hotBean.parserJson(json.getJSONObject("result"));
        // optInt yields 0 when liveState is missing or not numeric, so such a bean carries live
        // state 0.
        hotBean.setLiveState(json.getJSONObject("result").optInt("liveState"));
        // Relays a different message, MSG_NEWEST_ANCHOR, carrying the parsed bean.
        model.sendMessage(ChatMessages.getMessageWithData(CommonModel.MSG_NEWEST_ANCHOR ,  hotBean));
    }

}
