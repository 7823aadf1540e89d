package belmezo.callback;

import app.host.comm.HostComm;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;
import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relays the result of a silver request to BelmeZoModeImpl and hands the returned silver
 * balance to the host app.
 */
public class DatingSilverCallback extends ResponseCallback {
	
	public final BelmeZoModeImpl impl;
	
	public DatingSilverCallback(BelmeZoModeImpl impl){
		this.impl = impl;
	}
	
	@Override
	public void onErrorCode(BaseRequest request, int code) {
		
	}

	@Override
	public void onErrorJson(BaseRequest request, int code, JSONObject result) throws JSONException {
		// Codes 6001, 6002, 9508 and 9006 build the same message as the default branch. 9004 and
		// 9511 send a fixed message without reading "errmsg".
		switch (code) {
		case 6001:
		case 6002:
		case 9508:
		case 9006:
			this.impl.sendMessage(ChatMessages.getTextMessage(48, result.getString("errmsg")));
			break;
		case 9004:
		case 9511:
			this.impl.sendMessage(ChatMessages.getMessage(49));
			
			break;
		default:
			this.impl.sendMessage(ChatMessages.getTextMessage(48, result.getString("errmsg")));
			break;
		}
	}

	@Override
	public void onFailure(BaseRequest request, int code) {
		this.impl.sendMessage(ChatMessages.getMessage(67));
	}

	@Override
	public void onParseError(BaseRequest request, int code) {
		this.impl.sendMessage(ChatMessages.getMessage(66));
	}

	@Override
	public void onSuccessJson(BaseRequest request, int code, JSONObject result) throws JSONException {
		// The balance is updated before "linkMikeId" is read, so a missing id still updates the
		// balance. optDouble yields NaN when "silvers" is absent, and that NaN reaches
		// updateBalance.
		JSONObject obj = result.getJSONObject("result");
		double balance = obj.optDouble("silvers");
		HostComm.getInstance().updateBalance(balance);
		String linkMike = obj.getString("linkMikeId");
		this.impl.sendMessage(ChatMessages.getTextMessage(20, linkMike));
	}

}
