/*
 * Merges a user's profile reply into a cached list of users, stored in VideoManager preferences as
 * a JSON array string under "user_info_json". On success the cached array is read and any entry
 * whose "id" equals userId is dropped. The fresh "result" object is appended at the end, and the
 * rebuilt array is written back before the model gets message 101101. Other outcomes send message
 * 101102, only when isReady() allows.
 */
package app.userinfo;

import android.text.TextUtils;
import android.util.Log;

import com.cysaro.plugin.body.model.user.UserInfoModelImpl;

import app.manager.VideoManager;
import app.util.ChatMessages;
import app.util.CommonUtils;

import app.net.BaseRequest;
import app.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveUserInfoCallback extends ResponseCallback {
    public final UserInfoModelImpl model;
    /**
     * Matched against each cached entry's "id" field to find the stale copy.
     */
    public final String userId;

    public SaveUserInfoCallback(UserInfoModelImpl model, String userId) {
        this.model = model;
        this.userId = userId;
    }

    /**
     * Plain outcome notices go out only when isReady() allows; the JSON success path below
     * always notifies.
     */
    @Override
    public void onErrorCode(BaseRequest request, int id) {
        if (VideoManager.getInstance().getHostCommUtils().isReady()) {
            UserInfoModelImpl.saveUserInfoOnSuccess(model, ChatMessages.getMessage(101102));
        }
    }

    @Override
    public void onFailure(BaseRequest request, int id) {
        if (VideoManager.getInstance().getHostCommUtils().isReady()) {
            UserInfoModelImpl.saveUserInfoOnFailure(model, ChatMessages.getMessage(101102));
        }
    }

    @Override
    public void onParseError(BaseRequest request, int id) {
        if (VideoManager.getInstance().getHostCommUtils().isReady()) {
            UserInfoModelImpl.saveUserInfoOnComplete(model, ChatMessages.getMessage(101102));
        }
    }

    @Override
    public void onSuccessJson(BaseRequest request, int id, JSONObject json) throws JSONException {

        StringBuffer ids = new StringBuffer();
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONObject info = json.getJSONObject("result");
        // The empty default means a first save starts a new list.
        String jInfo = VideoManager.getInstance().getPreferences().getString("user_info_json", "");
        // Cached user list: replace any existing entry for this user with the fresh one
        if (!CommonUtils.isEmpty(jInfo) && jInfo.startsWith("[")) {
            JSONArray array = new JSONArray(jInfo);
            // If several entries share the id, the loop keeps the last index, so only that one is
            // removed. For example, ids [a,b,a] saving a becomes [a,b] plus the new a.
            int index = -1;
    		if (array.length() > 0) {
    			for (int i = 0; i < array.length(); i++) {
    				JSONObject temp = array.getJSONObject(i);
    				list.add(temp);
    				if (TextUtils.equals(temp.optString("id"), userId)) {
    					index = i;
    				}
    			}
    		}
            if (index >= 0) {
            	list.remove(index);
            }
    	}
    	// The new entry always goes last, so an updated user moves to the end; cached [a,b,c]
    	// saving b gives [a,c,b].
    	list.add(info);

        JSONArray nArray = new JSONArray();
        for (JSONObject item : list) {
        	// Builds a comma-separated id list with a trailing comma, such as "a,c,b,", used only
        	// in the log line.
        	ids.append(item.optString("id"));
        	ids.append(",");
            nArray.put(item);
        }
        Log.e("tester", "sp ids ====== " + ids.toString());
        // The whole rebuilt array replaces the stored string.
        VideoManager.getInstance().getPreferences().put("user_info_json", nArray.toString());
        UserInfoModelImpl.saveUserInfoOnSuccessJson(model, ChatMessages.getMessage(101101));
    }

}
