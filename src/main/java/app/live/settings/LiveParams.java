/*
 * Request parameters that fill in five default fields, each only while it is missing, and then
 * store the caller's pair through ApiRequest.put. The defaults read preferences on the first put,
 * so later preference changes do not reach a request that already has them.
 */
package app.live.settings;

import app.api.ApiRequest;
import app.host.comm.HostComm;
import app.manager.VideoManager;

public class LiveParams extends ApiRequest {
  @Override
  public ApiRequest put(String key, Object value) {
    if (!getParams().containsKey("cysaroVer")) {
      getParams().put("cysaroVer",
          HostComm.getInstance().getPrefs().getInt("cysaro_version", 0) + "");
    }
    if (!getParams().containsKey("isVip")) {
      getParams().put("isVip", "1");
    }
    if (!getParams().containsKey("supportLiveMode")) {
      getParams().put("supportLiveMode", "1");
    }
    if (!getParams().containsKey("localPosition")) {
      getParams().put("localPosition", VideoManager.getInstance().getPreferences().getString("city", ""));
    }

    if (!getParams().containsKey("isSupportLovePrice")) {
      // AutoLoginCallback writes this key after login; the value is "0" until then.
      getParams().put("isSupportLovePrice", VideoManager.getInstance().getPreferences().getString("isSupportLovePrice", "0"));
    }

    super.put(key, value);
    return this;
  }
}
