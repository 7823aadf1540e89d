/*
 * Relays the outcome of a request to UpdateInfoModelImpl: error codes, transport failures and
 * parse failures all post REQUEST_CODE_PERSON_EDIT, while a successful JSON response posts
 * REQUEST_CODE_PERSON_INFO.
 */
package app.host.comm;

import com.cysaro.host.utils.UpdateInfoModelImpl;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each response outcome posts a message through impl.
 */
public class UpdateVersionCallback extends ResponseCallback {
    private final UpdateInfoModelImpl impl;

    public UpdateVersionCallback(UpdateInfoModelImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {
        impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_PERSON_EDIT));
    }

    @Override
    public void onFailure(BaseRequest request, int code) {
        impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_PERSON_EDIT));
    }

    @Override
    public void onParseError(BaseRequest request, int code) {
        impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_PERSON_EDIT));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject result) throws JSONException {
        // Neither the request nor the response body is read; success is signalled by the message
        // code alone, with no data attached.
        impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_PERSON_INFO));
    }
}
