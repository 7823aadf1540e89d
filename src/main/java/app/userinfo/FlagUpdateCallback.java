/*
 * Reports the result of switching a user flag to the user info model. The three non-JSON outcomes
 * send message 101112 through separate hooks, but only when the host link from VideoManager
 * reports isReady(). Success sends message 101111 carrying the requested setting.
 */
package app.userinfo;

import com.cysaro.plugin.body.model.user.UserInfoModelImpl;

import app.manager.VideoManager;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.BaseRequest;
import app.net.ResponseCallback;

public class FlagUpdateCallback extends ResponseCallback {

    public final UserInfoModelImpl model;
    /**
     * The value the request asked for, not a value read back from the server; success reports it
     * as sent.
     */
    public final boolean enabled;

    public FlagUpdateCallback(UserInfoModelImpl model, boolean enabled) {
        this.model = model;
        this.enabled = enabled;
    }

    /**
     * These three notices are sent only when isReady() allows.
     */
    @Override
    public void onErrorCode(BaseRequest request, int id) {
        if (VideoManager.getInstance().getHostCommUtils().isReady()) {
            UserInfoModelImpl.updateFlagOnSuccess(model, ChatMessages.getMessage(101112));
        }
    }

    @Override
    public void onFailure(BaseRequest request, int id) {
        if (VideoManager.getInstance().getHostCommUtils().isReady()) {
            UserInfoModelImpl.updateFlagOnFailure(model, ChatMessages.getMessage(101112));
        }
    }

    @Override
    public void onParseError(BaseRequest request, int id) {
        if (VideoManager.getInstance().getHostCommUtils().isReady()) {
            UserInfoModelImpl.updateFlagOnComplete(model, ChatMessages.getMessage(101112));
        }
    }

    @Override
    public void onSuccessJson(BaseRequest request, int id, JSONObject json) throws JSONException {
        // Always sent, whatever isReady() says; the flag is passed as 1 for enabled and 0 for
        // disabled.
        UserInfoModelImpl.updateFlagOnSuccessJson(model, ChatMessages.getMessageWithArg(101111, enabled ? 1 : 0));
    }
}
