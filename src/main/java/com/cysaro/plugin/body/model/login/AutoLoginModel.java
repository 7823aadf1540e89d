package com.cysaro.plugin.body.model.login;

import android.os.Handler;
import android.os.Message;

import com.cysaro.plugin.base.model.BaseModel;

import app.live.api.ApiPaths;
import app.live.login.AutoLoginCallback;
import app.live.settings.LiveParams;
import app.manager.VideoManager;

/**
 * 直播平台自动登录model: signs the host user in to the live platform with the host's token.
 * AutoLoginCallback stores the session (UserMode) and posts MSG_LOGIN_SUCCESS, or MSG_LOGIN_FAILED
 * with the error text.
 */
public class AutoLoginModel extends BaseModel {
    public static final int MSG_LOGIN_SUCCESS = 100411;
    public static final int MSG_LOGIN_FAILED = 100412;

    public AutoLoginModel(Handler handler) {
        super(handler);
    }

    /**
     * Does nothing while a login is running (VideoManager.isInit); the callback clears the flag.
     */
    public void login(String token) {
        if (VideoManager.isInit) {
            return;
        }
        VideoManager.isInit = true;
        LiveParams params = new LiveParams();
        params.put("token", token);
        params.setUrl(ApiPaths.MEET_LOGIN_PATH);
        sendRequest(params, new AutoLoginCallback(this, token));
    }

    /**
     * Static hooks that let the callback post a Message through this model's handler.
     */
    public static void notifyRequestError(AutoLoginModel model, Message message) {
        model.sendMessage(message);
    }

    public static void notifyRequestFailure(AutoLoginModel model, Message message) {
        model.sendMessage(message);
    }

    public static void notifyRequestIncomplete(AutoLoginModel model, Message message) {
        model.sendMessage(message);
    }

    public static void notifyLoginSuccess(AutoLoginModel model, Message message) {
        model.sendMessage(message);
    }
}
