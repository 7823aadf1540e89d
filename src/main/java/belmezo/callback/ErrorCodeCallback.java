/*
 * Reduces each outcome to a status number or a failure message for the BelmeZoModeImpl. A bare
 * error code goes out with message 57, failure and parse errors both send 65, and success sends
 * the body's "errcode" integer with message 64.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误码
 */
public class ErrorCodeCallback extends ResponseCallback {
    public final BelmeZoModeImpl modeImpl;

    public ErrorCodeCallback(BelmeZoModeImpl modeImpl) {
        super();
        this.modeImpl = modeImpl;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {
        modeImpl.sendMessage(ChatMessages.getArgMessage(57, code));
    }

    @Override
    public void onFailure(BaseRequest request, int code) {
        modeImpl.sendMessage(ChatMessages.getMessage(65));
    }

    @Override
    public void onParseError(BaseRequest request, int code) {
        modeImpl.sendMessage(ChatMessages.getMessage(65));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject response) {
        // Even a success is reported by its "errcode"; if that key is missing, the exception is
        // only printed and nothing is sent.
        try {
            int status = response.getInt("errcode");
            modeImpl.sendMessage(ChatMessages.getArgMessage(64, status));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
