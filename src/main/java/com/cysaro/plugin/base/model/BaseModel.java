/*
 * Plugin-side model base that resolves strings through the VideoManager context and maps request
 * results to ResponseCallback calls. Result codes 10002 and 10004 report failure 6001. Code 100001
 * lets the JSON errcode decide which callbacks run. Other codes trigger none.
 */
package com.cysaro.plugin.base.model;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cysaro.host.utils.mvp.model.ModelBasis;

import app.http.request.RequestResult;
import app.manager.VideoManager;
import app.net.BaseRequest;
import app.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据加载基类
 */
public abstract class BaseModel extends ModelBasis {

    public BaseModel() {
        super();
    }

    public BaseModel(Handler handler) {
        super(handler);
    }

    /**
     * 获取资源字符串
     *
     * @param id 要获取字符的ID
     */
    @Override
    public String getResString(int id) {
        String result = null;
        try {
            // Any exception from the lookup is logged and, like an empty string, replaced by a
            // placeholder with the id in lowercase hex; for example, id 255 ends in 0xff.
            result = VideoManager.getInstance().getContext()
                    .getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(result) ? "资源找不到 ID：0x" + Integer.toHexString(id) : result;
    }

    /**
     * 处理请求结果
     */
    @Override
    public void handleResult(RequestResult requestResult, @NonNull ResponseCallback responseCallback, BaseRequest request) {
        // Same routing as the host model, except errcode 6003 triggers onLaunch on the host
        // utilities. 9003 goes to onErrorCode and onErrorJson like any other nonzero code.
        int code = requestResult.getResultCode();
        switch (code) {
            case 10002:
            case 10004:
                responseCallback.onFailure(request, 6001);
                break;
            case 100001: {
                String resultDataStr = requestResult.getResult();
                JSONObject json;
                try {
                    json = new JSONObject(resultDataStr);
                    // A missing or non-integer errcode throws and ends in the catch below.
                    int errcode = json.getInt("errcode");
                    if (0 == errcode) {
                        responseCallback.onSuccessJson(request, errcode, json);
                        // onSuccessData receives the result's data object, not the parsed JSON
                        // handed to onSuccessJson just before it.
                        responseCallback.onSuccessData(requestResult.getData());
                    } else if (6003 == errcode) {
                        // For this errcode the caller's ResponseCallback hears nothing; only
                        // onLaunch runs.
                        VideoManager.getInstance().getHostCommUtils().onLaunch();
                    } else {
                        responseCallback.onErrorCode(request, errcode);
                        responseCallback.onErrorJson(request, errcode, json);
                    }
                } catch (JSONException e) {
                    // The stack trace is logged first, then onParseError always receives 40404.
                    e.printStackTrace();
                    // JSON解析失败
                    responseCallback.onParseError(request, 40404);
                }
                break;
            }
        }
    }
}
