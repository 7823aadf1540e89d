package com.cysaro.plugin.body.model.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cysaro.host.utils.entity.HotBean;
import com.cysaro.plugin.base.model.BaseModel;

import app.api.ApiIds;
import app.api.ApiRequest;
import app.api.ApiUrls;
import app.host.comm.PluginUserProfile;
import app.manager.VideoManager;
import app.userinfo.FlagUpdateCallback;
import app.userinfo.SaveUserInfoCallback;
import app.userinfo.UserInfoListener;
import app.util.ChatMessages;
import app.util.CommonUtils;
import app.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息model: an anchor's profile for the user-space page. Fetched profiles are kept in the
 * "user_info_json" preference as a JSON array (SaveUserInfoCallback), which loadUserInfo reads.
 */
public class UserInfoModelImpl extends BaseModel implements UserInfoListener {

    public static final int MSG_USER_INFO = 101101;

    /**
     * Id of the latest request; dismissLoading cancels it.
     */
    public String mRequestId = "";
    public HotBean mHotBean;

    public UserInfoModelImpl(Handler handler) {
        super(handler);
    }

    /**
     * Follows (true) or unfollows (false) the anchor; FlagUpdateCallback reports the new state.
     */
    @Override
    public void updateFollow(String anchorId, boolean follow) {
        ApiRequest request = new ApiRequest().setUrl(ApiUrls.FOLLOW_OR_CANCEL_URL);
        request.put("anchorId", anchorId);
        request.put("follow", follow ? "1" : "0");
        request.setType(ApiIds.FOLLOW_OR_CANCEL_ID);
        mRequestId = sendRequest(request, new FlagUpdateCallback(this, follow));
    }

    @Override
    public HotBean getHotBean() {
        return mHotBean;
    }

    /**
     * Posts the cached profile of hostId, when there is one.
     */
    @Override
    public void showUserInfo(String hostId) {
        if (!TextUtils.isEmpty(loadUserInfo(hostId).getUserId())) {
            sendMessage(ChatMessages.getMessage(MSG_USER_INFO));
        }
    }

    /**
     * Fetches the anchor's profile; SaveUserInfoCallback caches it and posts MSG_USER_INFO.
     */
    @Override
    public void getUserInfo(String hostId) {
        ApiRequest request = new ApiRequest().setUrl(ApiUrls.ANCHOR_INFO_URL);
        request.put("anchorId", hostId);
        request.setType(ApiIds.ANCHOR_INFO_ID);
        mRequestId = sendRequest(request, new SaveUserInfoCallback(this, hostId));
    }

    /**
     * The cached profile whose "id" is userId, or an empty PluginUserProfile when none is cached.
     */
    @Override
    public PluginUserProfile loadUserInfo(String userId) {
        try {
            String cached = VideoManager.getInstance().getPreferences().getString("user_info_json", "");
            if (!CommonUtils.isEmpty(cached) && cached.startsWith("[")) {
                JSONArray array = new JSONArray(cached);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    if (TextUtils.equals(item.optString("id"), userId)) {
                        return new PluginUserProfile(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new PluginUserProfile();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(VideoManager.getInstance().getContext(), message);
    }

    /**
     * Cancels the running request and drops the handler (the page is closing).
     */
    @Override
    public void dismissLoading() {
        if (!TextUtils.isEmpty(mRequestId)) {
            logInfo(mRequestId);
            mRequestId = "";
        }
        release();
    }

    /**
     * Static hooks that let the callbacks post a Message through this model's handler.
     */
    public static void saveUserInfoOnSuccess(UserInfoModelImpl model, Message message) {
        model.sendMessage(message);
    }

    public static void saveUserInfoOnFailure(UserInfoModelImpl model, Message message) {
        model.sendMessage(message);
    }

    public static void saveUserInfoOnComplete(UserInfoModelImpl model, Message message) {
        model.sendMessage(message);
    }

    public static void saveUserInfoOnSuccessJson(UserInfoModelImpl model, Message message) {
        model.sendMessage(message);
    }

    public static void updateFlagOnSuccess(UserInfoModelImpl model, Message message) {
        model.sendMessage(message);
    }

    public static void updateFlagOnFailure(UserInfoModelImpl model, Message message) {
        model.sendMessage(message);
    }

    public static void updateFlagOnComplete(UserInfoModelImpl model, Message message) {
        model.sendMessage(message);
    }

    public static void updateFlagOnSuccessJson(UserInfoModelImpl model, Message message) {
        model.sendMessage(message);
    }
}
