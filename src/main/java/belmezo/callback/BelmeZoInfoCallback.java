/*
 * Forwards the "result" object of a successful response to the BelmeZoModeImpl as message 52, and
 * reports failure and parse errors as messages 54 and 53. onErrorJson is not overridden, so JSON
 * errors keep ResponseCallback's inherited handling.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class BelmeZoInfoCallback extends ResponseCallback {

    public final BelmeZoModeImpl modeImpl;

    public BelmeZoInfoCallback(BelmeZoModeImpl modeImpl) {
        super();
        this.modeImpl = modeImpl;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {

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
        // A missing or non-object "result" is caught and only printed, so the mode implementation
        // then receives no message at all.
        try {
            JSONObject info = data.getJSONObject("result");
            modeImpl.sendMessage(ChatMessages.getObjectMessage(52, info));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
