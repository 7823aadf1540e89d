/*
 * Turns each outcome of a start request into one message on the BelmeZoModeImpl. The server's
 * errmsg text goes with message 9. Failure, parse error and success send the fixed ids 34, 33 and
 * 16.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;
import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relays the result of a dating-start request to the given BelmeZoModeImpl as chat messages.
 * Each callback path uses its own message id.
 */
public class DatingStartCallback extends ResponseCallback {

	public final BelmeZoModeImpl impl;
	
	public DatingStartCallback(BelmeZoModeImpl impl){
		this.impl = impl;
	}
	
	/**
	 * An error code without a JSON body sends nothing, so the model gets no message on this path.
	 */
	@Override
	public void onErrorCode(BaseRequest request, int code) {
		
	}

	@Override
	public void onErrorJson(BaseRequest request, int code, JSONObject result)throws JSONException {
		// getString throws JSONException when errmsg is absent, so no message is sent and the
		// exception leaves this method.
		this.impl.sendMessage(ChatMessages.getTextMessage(9, result.getString("errmsg")));
	}

	@Override
	public void onFailure(BaseRequest request, int code) {
		this.impl.sendMessage(ChatMessages.getMessage(34));
	}

	@Override
	public void onParseError(BaseRequest request, int code) {
		this.impl.sendMessage(ChatMessages.getMessage(33));
	}

	@Override
	public void onSuccessJson(BaseRequest request, int code, JSONObject result)throws JSONException {
		this.impl.sendMessage(ChatMessages.getMessage(16));
	}

}
