/*
 * Handles the response to a profile request for UpdateInfoModelImpl, turning each outcome into a
 * ChatMessages message posted through impl. Error codes, transport failures and parse failures all
 * post STATUS_INACTIVE, and a successful JSON response posts STATUS_ACTIVE after reading the
 * response's result object.
 */
package app.host.comm;

import com.cysaro.host.utils.UpdateInfoModelImpl;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;
import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileCallback extends ResponseCallback {

    private final UpdateInfoModelImpl impl;
    private final String userId;

    public ProfileCallback(UpdateInfoModelImpl impl, String userId) {
        this.impl = impl;
        this.userId = userId;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {
        impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.STATUS_INACTIVE));
    }

    @Override
    public void onFailure(BaseRequest request, int code) {
        impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.STATUS_INACTIVE));
    }

    @Override
    public void onParseError(BaseRequest request, int code) {
        impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.STATUS_INACTIVE));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject result) throws JSONException {
        // Only the result object of the response is used; the rest of the response is ignored.
        JSONObject json = result.optJSONObject("result");

        // An empty userId stores the response as user_info_json and relays STATUS_ACTIVE without
        // data. Otherwise nothing is cached and the parsed PluginUserProfile goes with the message.
        if (CommonUtils.isEmpty(userId)) {
            // This cached JSON is what UserInfoCallback later reloads, patches with avatar values
            // and writes back under the same key.
            HostComm.getInstance().getPrefs().put("user_info_json", json.toString());

            impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.STATUS_ACTIVE));
        } else {
            PluginUserProfile info = new PluginUserProfile(json);
            impl.sendMessage(ChatMessages.getMessageWithData(UpdateInfoModelImpl.STATUS_ACTIVE, info));
        }
    }

}
