/*
 * Requests a user's info by id and reports the outcome to the Handler passed to the constructor as
 * a Message. getUserInfo sends the request with a GetUserInfoCallback holding this model, and the
 * static sendMessageTo lets that callback reach the private sendMessage.
 */
package com.valleza.indin.module.live;

import android.os.Handler;
import android.os.Message;

import com.cysaro.host.utils.mode.BaseModel;

import app.chat.GetUserInfoCallback;
import plugin.hall.HallBase;

/**
 * 获取用户信息
 */
public class GetUserInfoModel extends BaseModel {

    /**
     * Message what codes for success, failure and timeout; the receiving Handler branches on them.
     */
    public static final int MSG_USER_INFO_SUCCESS = 1000000;
    public static final int MSG_USER_INFO_FAILURE = 1000001;
    public static final int MSG_USER_INFO_TIMEOUT = 1000002;

    public static void sendMessageTo(GetUserInfoModel getUserInfoModel, int what, Object msg) {
        getUserInfoModel.sendMessage(what, msg);
    }

    public GetUserInfoModel(Handler handler) {
        super(handler);
    }

    private void sendMessage(int what, Object msg) {
        Message msgTo = new Message();
        msgTo.what = what;
        // A null payload leaves obj unset, so only the what code is delivered.
        if (msg != null) {
            msgTo.obj = msg;
        }
        sendMessage(msgTo);
    }

    public void getUserInfo( String userId) {
        sendRequest(new HallBase().put("userId", userId)
                .setUrl("spectator/rongYun/getUserInfos.do"), new GetUserInfoCallback(this));
    }

}
