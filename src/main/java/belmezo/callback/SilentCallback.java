package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;

import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONObject;

/**
 * Every handler is empty, so no outcome reaches the mode implementation. The shown bodies match
 * IgnoringCallback.
 */
public class SilentCallback extends ResponseCallback{
    public final BelmeZoModeImpl modeImpl;

    public SilentCallback(BelmeZoModeImpl modeImpl) {
        super();
        this.modeImpl = modeImpl;
    }

    @Override
    public void onSuccess(BaseRequest request, int code) {

    }

    @Override
    public void onFailure(BaseRequest request, int code) {

    }

    @Override
    public void onComplete(BaseRequest request, int code) {
    }

    @Override
    public void onFailureJson(BaseRequest request, int code, JSONObject data) {

    }
}
