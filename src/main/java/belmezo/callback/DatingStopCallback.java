/*
 * Reports a stop request's outcome to the BelmeZoModeImpl as one chat message per path. Message 17
 * carries the server's errmsg and 18 marks success, while failure and parse errors reuse the 34
 * and 33 ids of the start callback. An error code without a body sends nothing.
 */
package belmezo.callback;

import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;
import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;
import org.json.JSONException;
import org.json.JSONObject;

public class DatingStopCallback extends ResponseCallback {
	
	public final BelmeZoModeImpl impl;
	
	public DatingStopCallback(BelmeZoModeImpl impl){
		this.impl = impl;
	}
	
	
	@Override
	public void onErrorCode(BaseRequest request, int code) {
		
	}

	@Override
	public void onErrorJson(BaseRequest request, int code, JSONObject result) throws JSONException {
		this.impl.sendMessage(ChatMessages.getTextMessage(17, result.getString("errmsg")));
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
	public void onSuccessJson(BaseRequest request, int code, JSONObject result) throws JSONException {
		this.impl.sendMessage(ChatMessages.getMessage(18));
	}

}
