/*
 * Maps each time response to a message on BelmeZoModeImpl and, on success, also pushes the
 * returned silver balance to HostComm.
 */
package belmezo.callback;

import app.host.comm.HostComm;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;
import app.util2.DebugLog;
import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relays time responses for a video date to BelmeZoModeImpl, including the remaining minutes
 * and the silver balance.
 */
public class DatingTimeCallback extends ResponseCallback {
	
	public final BelmeZoModeImpl impl;

	public DatingTimeCallback(BelmeZoModeImpl impl){
		this.impl = impl;
	}
	
	@Override
	public void onErrorCode(BaseRequest request, int code) {
		
	}

	@Override
	public void onErrorJson(BaseRequest request, int code, JSONObject result) throws JSONException {
		// Only 9512, 9514 and 9513 read errmsg, so a missing errmsg throws only for those codes.
		// 9511, 6000 to 6002 and every other code send fixed ids.
		switch (code) {
		case 9511:
	    	this.impl.sendMessage(ChatMessages.getMessage(35));
			break;
		case 9512:
		case 9514:
			this.impl.sendMessage(ChatMessages.getTextMessage(40, result.getString("errmsg")));
			
			break;
		case 9513:
			this.impl.sendMessage(ChatMessages.getTextMessage(41, result.getString("errmsg")));
			break;
	    case 6000:
	    case 6001:
	    case 6002:
	    	this.impl.sendMessage(ChatMessages.getMessage(39));
	    	break;
		default:
			this.impl.sendMessage(ChatMessages.getMessage(37));
			break;
		}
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
	public void onSuccessJson(BaseRequest request, int code, JSONObject result) {
		// The response must hold a result object. The opt calls below fall back to defaults for
		// absent keys instead of throwing.
		JSONObject obj = result.optJSONObject("result");
		// A missing or non-numeric remainingMinutes gives 0, which is still sent as message 38.
		int minute = obj.optInt("remainingMinutes");
		this.impl.sendMessage(ChatMessages.getIntMessage(38, minute));
		
		// optDouble yields NaN when silvers is absent, and that NaN is still passed to
		// updateBalance and logged.
		double balance = obj.optDouble("silvers");
        HostComm.getInstance().updateBalance(balance);
        DebugLog.e("dev", "-----------------------------------------心跳余额："+balance);
	}

}
