/*
 * Handles the response to an avatar request by merging it into the cached user profile. On success
 * it reloads user_info_json from prefs, overwrites the avatar's thumb URL and type from the
 * response, saves the profile back and posts REQUEST_CODE_PERSON_SAVE; error codes, parse failures
 * and transport failures post REQUEST_CODE_PERSON_LOAD.
 */
package app.host.comm;

import com.cysaro.host.utils.UpdateInfoModelImpl;

import app.api.ApiRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoCallback extends ResponseCallback<ApiRequest> {

	private final UpdateInfoModelImpl impl;

	public UserInfoCallback(UpdateInfoModelImpl impl) {
		this.impl = impl;
	}
	@Override
	public void onErrorCode(ApiRequest request, int code) {
		impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_PERSON_LOAD));
	}

	@Override
	public void onParseError(ApiRequest request, int code) {
		impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_PERSON_LOAD));
	}

	@Override
	public void onSuccessJson(ApiRequest request, int code, JSONObject result) throws JSONException {
		// Requires user_info_json to be cached first, as ProfileCallback does for an empty userId;
		// with nothing cached the default "" is not valid JSON, and the JSONException leaves this
		// method.
		JSONObject jsonObject = new JSONObject(HostComm.getInstance().getPrefs().getString("user_info_json", ""));
		PluginUserProfile profile = new PluginUserProfile(jsonObject);

		if (result != null) {
			// mini_avatar becomes the thumb URL and avatar the thumb type, both read from the
			// response's result object.
			profile.getAvatar().setThumbUrl(result.optJSONObject("result").optString("mini_avatar"));
			profile.getAvatar().setThumbType(result.optJSONObject("result").optString("avatar"));
		}

		HostComm.getInstance().getPrefs().put("user_info_json", profile.toJSONObject().toString());
		// The message data is the avatar's original URL, not the thumb URL set above.
		impl.sendMessage(ChatMessages.getMessageWithData(UpdateInfoModelImpl.REQUEST_CODE_PERSON_SAVE, profile.getAvatar().getOriginalUrl()));
	}

	@Override
	public void onFailure(ApiRequest request, int code) {
		impl.sendMessage(ChatMessages.getMessage(UpdateInfoModelImpl.REQUEST_CODE_PERSON_LOAD));
	}

}
