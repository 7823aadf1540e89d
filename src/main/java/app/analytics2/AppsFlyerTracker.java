package app.analytics2;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import java.util.Map;

/**
 * Install attribution: the conversion data the attribution service reports for this install, as
 * JSON; the main screen uploads it once (/guiyin/gySave). Null until the service has answered.
 */
public final class AppsFlyerTracker implements AppsFlyerConversionListener {
    public static String conversionData;

    public static void init(Application application) {
        // no account key of the service is known here
        AppsFlyerLib.getInstance().init(null, new AppsFlyerTracker(), application);
        AppsFlyerLib.getInstance().start(application);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        conversionData = new JSONObject(data).toString();
    }

    @Override
    public void onConversionDataFail(String error) {
        Logger.e("attribution failed: " + error);
    }
}
