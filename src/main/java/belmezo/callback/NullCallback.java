/*
 * Unlike the other empty callbacks here, it also overrides onErrorJson, so not even inherited
 * JSON-error handling runs. The BelmeZoModeImpl is kept in a final field that no handler reads.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;

import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONObject;

/**
 * Every handler, including onErrorJson, has an empty body. No outcome reaches the mode
 * implementation.
 */
public class NullCallback extends ResponseCallback{
    public final BelmeZoModeImpl modeImpl;

    public NullCallback(BelmeZoModeImpl modeImpl) {
        super();
        this.modeImpl = modeImpl;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {

    }

    @Override
    public void onErrorJson(BaseRequest request, int code, JSONObject data) {

    }

    @Override
    public void onFailure(BaseRequest request, int code) {

    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject data) {

    }

    @Override
    public void onParseError(BaseRequest request, int code) {
    }
}
