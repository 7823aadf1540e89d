/*
 * Appends one page of HotUser entries parsed from the response to the CallingModelImpl's hall
 * list, then posts STATUS_DONE. Error code, parse error and failure each post STATUS_ERROR through
 * the model's static helpers.
 */
package plugin.hall;

import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.ui.livehot.CallingModelImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallingListCallback extends ResponseCallback<HallBase> {

	public final CallingModelImpl impl;
	public final int page;

	public CallingListCallback(CallingModelImpl impl, int page) {
		this.impl = impl;
		this.page = page;
	}

	@Override
	public void onErrorCode(HallBase t, int statusCode) {
		CallingModelImpl.relayMessage(impl, ChatMessages.getMessage(CallingModelImpl.STATUS_ERROR));
	}

	@Override
	public void onParseError(HallBase t, int statusCode) {
		CallingModelImpl.forwardMessage(impl, ChatMessages.getMessage(CallingModelImpl.STATUS_ERROR));
	}

	@Override
	public void onSuccessJson(HallBase t, int statusCode, JSONObject result) throws JSONException {
		// the first page starts a fresh list
		if (1 == page) {
			CallingModelImpl.hallItemsOf(impl).clear();
		}

		JSONArray jsonArray = result.getJSONArray("result");
		// An empty array leaves both the list and the finished flag as they were, but STATUS_DONE
		// is still posted. getJSONArray throws on a missing key rather than returning null.
		if (jsonArray != null && jsonArray.length() > 0) {
			int length = jsonArray.length();
			// The flag is true only for a full page. With a page size of 20, a 20-item page sets
			// true and a 12-item page sets false.
			CallingModelImpl.setFinished(impl,
					length < CallingModelImpl.pageSizeOf(impl) ? false : true);
			for (int i = 0; i < length; i++) {
				CallingModelImpl.hallItemsOf(impl).add(new HotUser(jsonArray.getJSONObject(i)));
			}
		}
		CallingModelImpl.postMessage(impl, ChatMessages.getMessage(CallingModelImpl.STATUS_DONE));
	}

	@Override
	public void onFailure(HallBase t, int statusCode) {
		CallingModelImpl.deliverMessage(impl, ChatMessages.getMessage(CallingModelImpl.STATUS_ERROR));
	}

}
