package com.cysaro.plugin.body.version.model;

import android.os.Handler;

import com.cysaro.plugin.base.model.BaseModel;

import app.api.ApiIds;
import app.api.ApiRequest;
import app.api.ApiUrls;
import app.net.MessageHandler;
import app.update.check.CheckUpdateCallback;

/**
 * 版本更新model: asks the server whether a newer host version exists. CheckUpdateCallback hands
 * the listener message 1 with the update details, 3 for code 6114 and 2 for any other failure.
 */
public class CheckUpdateVersionModel extends BaseModel {

    public CheckUpdateVersionModel(Handler handler) {
        super(handler);
    }

    public String checkUpdate(MessageHandler listener) {
        ApiRequest request = new ApiRequest().setUrl(ApiUrls.CHECK_UPDATE_URL);
        request.setType(ApiIds.CHECK_UPDATE_ID);
        return sendRequest(request, new CheckUpdateCallback(this, listener));
    }
}
