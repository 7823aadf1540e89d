/*
 * Reports a network request's outcome by calling the static DidBecomeModel.relayMessage with the
 * model given to the constructor, so every result goes to the same model.
 */
package app.host.comm;

import com.cysaro.host.utils.DidBecomeModel;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建立一个回调类
 */
public class DidBecomeCallback extends ResponseCallback{

    /**
     * Target of every relayMessage call; fixed at construction.
     */
    public final DidBecomeModel model;

    public DidBecomeCallback(DidBecomeModel model){
        this.model = model;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {
        // Success, failure and completion all relay REQUEST_CODE_EXTRA.
        DidBecomeModel.relayMessage(model, ChatMessages.getMessage(DidBecomeModel.REQUEST_CODE_EXTRA ));
    }

    @Override
    public void onFailure(BaseRequest request, int code) {
        DidBecomeModel.relayMessage(model, ChatMessages.getMessage(DidBecomeModel.REQUEST_CODE_EXTRA ));
    }

    @Override
    public void onParseError(BaseRequest request, int code) {
        DidBecomeModel.relayMessage(model, ChatMessages.getMessage(DidBecomeModel.REQUEST_CODE_EXTRA ));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject json) throws JSONException {
        // Success relays REQUEST_CODE_BASE instead and ignores the JSON body, so a receiver tells
        // success from the three problem paths only by this code.
        DidBecomeModel.relayMessage(model, ChatMessages.getMessage(DidBecomeModel.REQUEST_CODE_BASE));
    }

}
