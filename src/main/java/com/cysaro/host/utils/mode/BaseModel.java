/*
 * Host-side model base that turns raw request results into ResponseCallback calls and resolves
 * string resources through HostComm. Result codes 10002 and 10004 become a failure with code 6001.
 * Code 100001 means a body came back, and its JSON errcode picks the success callbacks, no
 * callback, or the error callbacks. Any other result code produces no callback.
 */
package com.cysaro.host.utils.mode;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cysaro.host.utils.mvp.model.ModelBasis;

import app.host.comm.HostComm;
import app.http.request.RequestResult;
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

    @Override
    public String getResString(int resId) {
        // Any exception from the lookup, and an empty string, give a placeholder with the id in
        // lowercase hex without leading zeros; for example, resId 26 ends in 0x1a.
        String result = null;
        try {
            result = HostComm.getInstance().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(result) ? "资源找不到 ID：0x" + Integer.toHexString(resId) : result;
    }

    /**
     * 处理请求结果
     */
    @Override
    public void handleResult(RequestResult requestResult, @NonNull ResponseCallback responseCallback, BaseRequest request) {
        int code = requestResult.getResultCode();
        // Only the three listed codes are handled; every other result code falls through with no
        // callback at all.
        switch (code) {
            case 10002:
            case 10004:
                responseCallback.onFailure(request, 6001);
                break;
            case 100001: {
                // The body text must be JSON; on success onSuccessJson runs before onSuccessData,
                // and on error onErrorCode runs before onErrorJson.
                String resultData = requestResult.getResult();
                try {
                    JSONObject json = new JSONObject(resultData);
                    // A missing or non-integer errcode throws. That case is reported through
                    // onParseError with 40404, the same as unparsable text.
                    int errcode = json.getInt("errcode");
                    if (0 == errcode) {
                        responseCallback.onSuccessJson(request, errcode, json);
                        responseCallback.onSuccessData(requestResult.getData());
                    } else if (6003 == errcode || 9003 == errcode) {
                        // 6003 与 9003 不回调
                    } else {
                        responseCallback.onErrorCode(request, errcode);
                        responseCallback.onErrorJson(request, errcode, json);
                    }
                } catch (JSONException e) {
                    // JSON解析失败
                    responseCallback.onParseError(request, 40404);
                }
                break;
            }
        }
    }
}
