/*
 * Turns update-check responses into messages for a MessageHandler. On success it sends code 1
 * carrying a list of fields taken from the response's result object. Error code 6114 sends code 3;
 * any other error code, a failure or a parse error sends code 2.
 */
package app.update.check;

import com.cysaro.plugin.body.version.model.CheckUpdateVersionModel;

import app.net.BaseRequest;
import app.net.MessageHandler;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateCallback extends ResponseCallback {

	public final CheckUpdateVersionModel model;
	public final MessageHandler listener;

	public CheckUpdateCallback(CheckUpdateVersionModel model, MessageHandler listener) {
		this.model = model;
		this.listener = listener;
	}

	@Override
	public void onErrorCode(BaseRequest request, int what) {
		if (what == 6114) {
			listener.onMessage(ChatMessages.getMessage(3));
		} else {
			listener.onMessage(ChatMessages.getMessage(2));
		}
	}

	@Override
	public void onFailure(BaseRequest request, int what) {
		listener.onMessage(ChatMessages.getMessage(2));
	}

	@Override
	public void onParseError(BaseRequest request, int what) {
		listener.onMessage(ChatMessages.getMessage(2));
	}

	@Override
	public void onSuccessJson(BaseRequest request, int what, JSONObject response) throws JSONException {
		// The receiver depends on this list order: description, host version, download URL, file
		// size, status, compatible. optString yields an empty string for a missing key, while a
		// missing result object makes getJSONObject throw JSONException out of this method.
		List list = new ArrayList();
		JSONObject result = response.getJSONObject("result");
		list.add(result.optString("update_description"));
		list.add(result.optString("host_version"));
		list.add(result.optString("download_url"));
		list.add(result.optString("file_size"));
		list.add(result.optString("status"));
		list.add(result.optString("compatible"));
		listener.onMessage(ChatMessages.obtainMessage(1, list));
	}
}
