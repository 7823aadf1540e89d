/*
 * Accepts a request's outcome and does nothing with it: all four overridden handlers are empty,
 * and none reads the BelmeZoModeImpl field. Without an onErrorJson override, JSON errors keep
 * ResponseCallback's inherited handling.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;

import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONObject;

public class SilentCallback extends ResponseCallback{
    public final BelmeZoModeImpl modeImpl;

    public SilentCallback(BelmeZoModeImpl modeImpl) {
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
