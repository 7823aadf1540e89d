/*
 * Relays a request's outcome to the BelmeZoModeImpl as ChatMessages-built messages. Any JSON error
 * sends message 7 with the server's "errmsg". Success sends message 8 without reading the body,
 * failure and parse errors send 34 and 33, and a bare error code sends nothing.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class BelmeZoEnterCallback extends ResponseCallback {

    public final BelmeZoModeImpl modeImpl;

    public BelmeZoEnterCallback(BelmeZoModeImpl modeImpl) {
        super();
        this.modeImpl = modeImpl;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {

    }

    @Override
    public void onErrorJson(BaseRequest request, int code, JSONObject response) throws JSONException {
        // Every error code is treated alike here; a body without "errmsg" throws JSONException
        // before any message is sent.
        modeImpl.sendMessage(ChatMessages.getObjectMessage(7, response.getString("errmsg")));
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
        modeImpl.sendMessage(ChatMessages.getMessage(8));
    }
}
