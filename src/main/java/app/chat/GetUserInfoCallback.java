package app.chat;

import com.valleza.indin.module.live.GetUserInfoModel;

import app.net.BaseRequest;
import app.net.ResponseCallback;

import org.json.JSONObject;

/**
 * Reply of the RongCloud user-info request: the "result" goes to the model as
 * MSG_USER_INFO_SUCCESS; a server error code or an unreadable reply as MSG_USER_INFO_FAILURE; no
 * reply as MSG_USER_INFO_TIMEOUT.
 */
public class GetUserInfoCallback extends ResponseCallback {

    public final GetUserInfoModel model;

    public GetUserInfoCallback(GetUserInfoModel model) {
        this.model = model;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {
        GetUserInfoModel.sendMessageTo(model, GetUserInfoModel.MSG_USER_INFO_FAILURE, null);
    }

    @Override
    public void onFailure(BaseRequest request, int code) {
        GetUserInfoModel.sendMessageTo(model, GetUserInfoModel.MSG_USER_INFO_TIMEOUT, null);
    }

    @Override
    public void onParseError(BaseRequest request, int code) {
        GetUserInfoModel.sendMessageTo(model, GetUserInfoModel.MSG_USER_INFO_FAILURE, null);
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject json) {
        GetUserInfoModel.sendMessageTo(model, GetUserInfoModel.MSG_USER_INFO_SUCCESS, json.opt("result"));
    }
}
