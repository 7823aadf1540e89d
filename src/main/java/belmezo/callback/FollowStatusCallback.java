/*
 * Passes follow-state results to the BelmeZoModeImpl. Success sends message 56 with two ints read
 * from "result". JSON errors 6000 to 6002 send message 51 with the server text. Failure and parse
 * errors send 54 and 53.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏/取消收藏信息
 */
public class FollowStatusCallback extends ResponseCallback {

    public final BelmeZoModeImpl modeImpl;

    public FollowStatusCallback(BelmeZoModeImpl modeImpl) {
        super();
        this.modeImpl = modeImpl;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {

    }

    @Override
    public void onErrorJson(BaseRequest request, int status, JSONObject response) {
        // Only 6000, 6001 and 6002 are handled; any other code, e.g. 6003, sends nothing.
        // optString does not throw when "errmsg" is absent.
        switch (status) {
            case 6000:
            case 6001:
            case 6002:
                modeImpl.sendMessage(ChatMessages.getObjectMessage(51, response.optString("errmsg")));
                break;
        }
    }

    @Override
    public void onFailure(BaseRequest request, int code) {
        modeImpl.sendMessage(ChatMessages.getMessage(54));
    }

    @Override
    public void onParseError(BaseRequest request, int code) {
        modeImpl.sendMessage(ChatMessages.getMessage(53));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject data) {
        try {
            JSONObject obj = data.getJSONObject("result");
            // "result" and "isFollow" must both be ints inside the "result" object; if either is
            // missing, the exception is printed and no message is sent.
            int result = obj.getInt("result");
            int isFollow = obj.getInt("isFollow");
            modeImpl.sendMessage(ChatMessages.getArgsMessage(56, result, isFollow));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
