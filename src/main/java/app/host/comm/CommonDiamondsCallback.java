package app.host.comm;

import com.cysaro.host.utils.CommonModel;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建立一个回调类
 */
public class CommonDiamondsCallback extends ResponseCallback{

    public final CommonModel model;

    public CommonDiamondsCallback(CommonModel model){
        this.model = model;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {
        // An error code, a failed request and an unparsable answer all relay
        // MSG_LATEST_DIAMONDS_FAILED.
        model.sendMessage(ChatMessages.getMessage(CommonModel.MSG_LATEST_DIAMONDS_FAILED));
    }

    @Override
    public void onFailure(BaseRequest request, int code) {
        model.sendMessage(ChatMessages.getMessage(CommonModel.MSG_LATEST_DIAMONDS_FAILED));
    }

    @Override
    public void onParseError(BaseRequest request, int code) {
        model.sendMessage(ChatMessages.getMessage(CommonModel.MSG_LATEST_DIAMONDS_FAILED));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject json) throws JSONException {

        // With a null json nothing is stored or relayed.
        if (json != null){
            // Throws JSONException if result or diamonds is missing, which leaves the stored
            // diamonds unchanged.
            String diamonds = json.getJSONObject("result").getString("diamonds");
            // Stored before relaying, so receivers of MSG_LATEST_DIAMONDS already see the new value
            // in the user mode.
            HostComm.getInstance().getUserMode().setDiamonds(diamonds);
            model.sendMessage(ChatMessages.getMessageWithData(CommonModel.MSG_LATEST_DIAMONDS ,  diamonds));
        }

    }

}
