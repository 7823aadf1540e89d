/*
 * Discards every reported outcome: the four overridden handlers have empty bodies and none reads
 * the stored BelmeZoModeImpl. onErrorJson is not overridden, so JSON errors keep
 * ResponseCallback's inherited handling.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;

import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONObject;

public class IgnoringCallback extends ResponseCallback{
    public final BelmeZoModeImpl modeImpl;

    public IgnoringCallback(BelmeZoModeImpl modeImpl) {
        super();
        this.modeImpl = modeImpl;
    }
    @Override
    public void onErrorCode(BaseRequest request, int code) {

    }

    @Override
    public void onFailure(BaseRequest request, int code) {

    }

    @Override
    public void onParseError(BaseRequest request, int code) {
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject data) {

    }
}
