/*
 * Handles the reply to an auto-login request. A JSON success first stores the token, and if it
 * carries a result object saves the login data in VideoManager preferences, builds a UserMode with
 * Gson, passes it to the host utilities and notifies the model of success. Every other outcome
 * reports an error to the model, and all paths reset VideoManager.isInit to false.
 */
package app.live.login;

import app.manager.VideoManager;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;
import app.util2.DebugLog;

import com.cysaro.host.utils.entity.UserMode;
import com.cysaro.plugin.body.model.login.AutoLoginModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Only onSuccessJson handles a login result. The other three callbacks report code 100412 with the
 * HTTP status.
 */
public class AutoLoginCallback extends ResponseCallback {

  public final String token;
  public final AutoLoginModel model;

  public AutoLoginCallback(AutoLoginModel model, String token) {
    this.model = model;
    this.token = token;
  }

  @Override
  public void onErrorCode(BaseRequest request, int status) {
    VideoManager.isInit = false;
    AutoLoginModel.notifyRequestError(model, ChatMessages.create(100412, "请求错误：" + status));
  }

  @Override
  public void onFailure(BaseRequest request, int status) {
    VideoManager.isInit = false;
    AutoLoginModel.notifyRequestFailure(model, ChatMessages.create(100412, "请求错误：" + status));
  }

  @Override
  public void onParseError(BaseRequest request, int status) {
    VideoManager.isInit = false;
    AutoLoginModel.notifyRequestIncomplete(model, ChatMessages.create(100412, "请求错误：" + status));
  }

  @Override
  public void onSuccessJson(BaseRequest request, int status, JSONObject data) {
    // Stored before result is checked, so the token is kept even when the reply is then reported
    // as incomplete.
    VideoManager.getInstance().getPreferences().put("host_token", token);
    JSONObject result = data.optJSONObject("result");
    DebugLog.i("info", "========== " + result);
    if (result != null) {
      // Kept twice: as a boolean, true only when the field is 1, and as the raw string that
      // LiveParams sends as isSupportLovePrice; a missing field gives false and an empty string.
      VideoManager.getInstance().getPreferences().put("sp_support_love_price", result.optInt("lovepriceSwitchStatus") == 1);
      VideoManager.getInstance().getPreferences().put("isSupportLovePrice", result.optString("lovepriceSwitchStatus"));
      // Removed before saving, so neither login_info_json nor the UserMode built from it carries
      // the switch.
      result.remove("lovepriceSwitchStatus");
      VideoManager.getInstance().getPreferences().put("login_info_json", result.toString());
      Gson gson = new Gson();
      UserMode userMode = gson.fromJson(result.toString(), new TypeToken<UserMode>() {
      }.getType());
      DebugLog.i("info", "========== userMode" + userMode.toString());
      VideoManager.getInstance().getHostCommUtils().setUserMode(userMode);
      VideoManager.getInstance().getHostCommUtils().pushUserMode();
      DebugLog.e("lzf", "AutoLoginModel session: "+VideoManager.getInstance().getHostCommUtils().getSession());
      AutoLoginModel.notifyLoginSuccess(model, ChatMessages.getMessage(100411));
      DebugLog.i("info", "user rc_id ========== " + userMode.getRcId());
      // isInit is cleared here after a successful login.
      VideoManager.isInit = false;
    } else {
      // A success reply without a result object is reported as incomplete, not as a login.
      VideoManager.isInit = false;
      AutoLoginModel.notifyRequestIncomplete(model, ChatMessages.create(100412, "请求错误：" + status));
    }
  }
}
