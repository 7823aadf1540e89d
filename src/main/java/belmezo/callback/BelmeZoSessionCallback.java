/*
 * Reports a request's outcome to the BelmeZoModeImpl. On success the "id" string inside "result"
 * goes out as message 6. JSON errors become message 50 or 5, and failure and parse errors send 34
 * and 33.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class BelmeZoSessionCallback extends ResponseCallback {

    public final BelmeZoModeImpl modeImpl;

    public BelmeZoSessionCallback(BelmeZoModeImpl modeImpl) {
        super();
        this.modeImpl = modeImpl;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {

    }

    @Override
    public void onErrorJson(BaseRequest request, int code, JSONObject response) throws JSONException {
        // Code 9004 sends message 50 with no text. Any other code, e.g. 9100, sends message 5
        // carrying both the code and "errmsg", so the receiver can still tell codes apart.
        switch (code) {
            case 9004:
                modeImpl.sendMessage(ChatMessages.getMessage(50));
                break;
            default:
                modeImpl.sendMessage(ChatMessages.getArgObjectMessage(5, code, response.getString("errmsg")));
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
        JSONObject result = response.getJSONObject("result");
        modeImpl.sendMessage(ChatMessages.getObjectMessage(6, result.getString("id")));
    }
}
