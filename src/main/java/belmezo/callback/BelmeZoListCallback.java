/*
 * Fills the list of BelmeZoData entries held by the BelmeZoModeImpl from one page of results, then
 * sends that list as message 2. The refresh value chosen at construction decides whether the page
 * replaces or extends the list. The page size sets a flag on the mode implementation through
 * setConnected. Errors and failures go out as messages 1, 34 and 33.
 */
package belmezo.callback;

import app.util2.DebugLog;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.entity.BelmeZoData;
import com.cysaro.plugin.body.model.videodating.BelmeZoModeImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频交友列表
 */
public class BelmeZoListCallback extends ResponseCallback {

    public final BelmeZoModeImpl modeImpl;
    /**
     * 1 means this page replaces the list; any other value appends to it.
     */
    public final int refresh;

    public BelmeZoListCallback(BelmeZoModeImpl modeImpl,int refresh) {
        super();
        this.modeImpl = modeImpl;
        this.refresh = refresh;
    }

    @Override
    public void onErrorCode(BaseRequest request, int code) {

    }

    @Override
    public void onErrorJson(BaseRequest request, int code, JSONObject response) throws JSONException {
        modeImpl.sendMessage(ChatMessages.getObjectMessage(1, response.getString("errmsg")));
    }

    @Override
    public void onFailure(BaseRequest request, int code) {
        modeImpl.sendMessage(ChatMessages.getMessage(34));
    }

    @Override
    public void onParseError(BaseRequest request, int code) {
        modeImpl.sendMessage(ChatMessages.getMessage(33));
    }

    @Override
    public void onSuccessJson(BaseRequest request, int code, JSONObject response) throws JSONException {
        DebugLog.i("info", "user rc_id ========== " + response);
        JSONArray page = response.getJSONArray("result");
        if (page != null) {
            // 刷新时先清空已有列表
            if (refresh == 1) {
                BelmeZoModeImpl.getAnchors(modeImpl).clear();
            }

            int remain = page.length();

            // A page of 7 entries passes false; a page of exactly 20 or more passes true, so a
            // final page of exactly 20 still passes true.
            if (remain < 20) {//不再加载更多
                BelmeZoModeImpl.setConnected(modeImpl, false);
            } else {
                BelmeZoModeImpl.setConnected(modeImpl, true);
            }

            DebugLog.e("dev", " ........video dating list size...................... " + remain);
            for (int i = 0; i < remain; i++) {
                // A JSONException on a bad entry ends the method with earlier entries already
                // added, and message 2 is then not sent.
                BelmeZoData info = new BelmeZoData(page.getJSONObject(i));
                BelmeZoModeImpl.getAnchors(modeImpl).add(info);
            }
        }
        modeImpl.sendMessage(ChatMessages.getObjectMessage(2, BelmeZoModeImpl.getAnchors(modeImpl)));
    }
}
