/*
 * Turns one request's outcome into ChatMessages-built messages for the BelmeZoModeImpl given at
 * construction. Success forwards the "result" object as message 3. JSON errors forward the
 * "errmsg" text as message 55 or 4. Transport failure and parse errors send messages 34 and 33,
 * and a bare error code sends nothing.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class BelmeZoDetailCallback extends ResponseCallback {

    public final BelmeZoModeImpl modeImpl;

    public BelmeZoDetailCallback(BelmeZoModeImpl modeImpl) {
        super();
        this.modeImpl = modeImpl;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {

    }

    @Override
    public void onErrorJson(BaseRequest request, int code, JSONObject response) throws JSONException {
        // Codes 9500 and 9501 share message 55; any other code, e.g. 9502, falls to message 4. If
        // "errmsg" is missing, getString throws JSONException and no message is sent.
        switch (code) {
            case 9500:
            case 9501:
                modeImpl.sendMessage(ChatMessages.getObjectMessage(55, response.getString("errmsg")));
                break;

            default:
                modeImpl.sendMessage(ChatMessages.getObjectMessage(4, response.getString("errmsg")));
                break;
        }
    }

    @Override
    public void onFailure(BaseRequest request, int code) {
        modeImpl.sendMessage(ChatMessages.getMessage(34));
    }

    @Override
    public void onParseError(BaseRequest request, int code) {
        modeImpl.sendMessage(ChatMessages.getMessage(33));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("result");
        modeImpl.sendMessage(ChatMessages.getObjectMessage(3, data));
    }
}
