/*
 * Handles the reply to a diamonds request made for an UpdateInfoModelImpl owner. A successful JSON
 * reply has its result.diamonds string stored in the shared user model reached through HostComm
 * and then relayed to the owner. A bad status sends an error notice, a parse error or missing key
 * an exception notice, and a failed request a timeout notice, all under the profile request code.
 */
package app.host.comm;

import app.api.ApiRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.host.utils.UpdateInfoModelImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class DiamondsCallback extends ResponseCallback<ApiRequest> {
    /**
     * Receiver of every notice this callback relays, fixed in the constructor.
     */
    private final UpdateInfoModelImpl owner;

    public DiamondsCallback(UpdateInfoModelImpl updateInfoModel) {
        this.owner = updateInfoModel;
    }

    @Override
    public void onErrorCode(ApiRequest request, int statusCode) {
        UpdateInfoModelImpl.relayErrorMessage(this.owner, ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_USER_PROFILE));
    }

    @Override
    public void onParseError(ApiRequest request, int statusCode) {
        UpdateInfoModelImpl.relayExceptionMessage(this.owner, ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_USER_PROFILE));
    }

    @Override
    public void onSuccessJson(ApiRequest request, int statusCode, JSONObject obj) {
        try {
            // Throws JSONException if "result" or its "diamonds" key is missing. In that case
            // the user model is not updated and the owner receives a parse-failure notice.
            String result = obj.getJSONObject("result").getString("diamonds");
            // Stored before relaying, so the model already holds the new balance when the owner
            // handles the notice.
            HostComm.getInstance().getUserMode().setDiamonds(result);
            // The owner gets the diamonds string as the message payload, tagged with the avatar
            // request code.
            UpdateInfoModelImpl.relayDiamondsMessage(this.owner, ChatMessages.getMessageWithObject(UpdateInfoModelImpl.REQUEST_CODE_USER_AVATAR, result));
        } catch (JSONException e) {
            e.printStackTrace();
            UpdateInfoModelImpl.relayExceptionMessage(this.owner, ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_USER_PROFILE));
        }
    }

    @Override
    public void onFailure(ApiRequest request, int statusCode) {
        UpdateInfoModelImpl.relayTimeoutMessage(this.owner, ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_USER_PROFILE));
    }
}
