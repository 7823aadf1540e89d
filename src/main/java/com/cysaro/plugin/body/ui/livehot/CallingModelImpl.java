/*
 * Builds the hot-anchor list request for one page and holds the lists and request ids that the
 * hall screen reads back through the HallView methods. showUserInfo sends the request through
 * BaseModel.sendRequest, passing a CallingListCallback made from this model and the page number.
 * The static helpers let code that holds the model read hotList and pageSize, set finished, or
 * push a Message through sendMessage.
 */
package com.cysaro.plugin.body.ui.livehot;

import android.os.Handler;
import android.os.Message;

import com.cysaro.host.utils.mode.BaseModel;

import app.api.ApiIds;
import app.api.ApiRequest;
import plugin.hall.CallingListCallback;
import plugin.hall.HallBase;
import plugin.hall.HallView;
import plugin.hall.HotUser;

import java.util.ArrayList;

public class CallingModelImpl extends BaseModel implements HallView{
    public static int STATUS_IDLE = 0;
    public static int STATUS_LOADING = 1;
    public static int STATUS_DONE = 2;
    public static int STATUS_ERROR = 3;
    public static int STATUS_EMPTY = 4;
    public static int STATUS_UNKNOWN = 0;

    public static int MODE_REFRESH = 1;
    public static int MODE_LOAD_MORE = 2;
    public int pageSize = 30;
    public ArrayList<HotUser> anchors = new ArrayList<>();
    public ArrayList<HotUser> hotList = new ArrayList<>();
    public String mRequestId = "";
    public String requestId = "";
    public String pageTag = "";
    public Boolean finished = false;

    public CallingModelImpl(Handler handler) {
        super(handler);
    }

    // 供回调类访问的静态方法
    public static void relayMessage(CallingModelImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void forwardMessage(CallingModelImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void postMessage(CallingModelImpl impl, Message message) {
        impl.sendMessage(message);
    }

    public static void deliverMessage(CallingModelImpl impl, Message message) {
        impl.sendMessage(message);
    }

    /**
     * Returns the same hotList instance that getHallItems returns, typed as a raw ArrayList.
     */
    public static ArrayList hallItemsOf(CallingModelImpl impl) {
        return impl.hotList;
    }

    public static int pageSizeOf(CallingModelImpl impl) {
        return impl.pageSize;
    }

    /**
     * Returns its own argument, so a caller can assign and test the flag in one expression.
     */
    public static Boolean setFinished(CallingModelImpl impl, Boolean finished) {
        impl.finished = finished;
        return finished;
    }

    @Override
    public ArrayList<HotUser> getHallItems() {
        return hotList;
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onRefreshComplete() {
        logInfo(mRequestId);
        logInfo(requestId);
        logInfo(pageTag);
    }

    @Override
    public ArrayList<HotUser> getItemsSnapshot() {
        // Returns anchors, a list separate from hotList, which getHallItems returns.
        return anchors;
    }

    @Override
    public void showUserInfo(int pageNum, String pageId, int hotType, Long loadTime) {
        ApiRequest arg = new HallBase();
        String hPage=""+pageNum;
        String hSize=""+pageSize;
        String hType=""+hotType;
        // Every value is sent as a string: for pageNum 2, the default pageSize 30 and hotType 1,
        // the params are pagenum "2", pagesize "30" and type "1", and channel is always "1000".
        arg.put("pagenum", hPage).put("pagesize", hSize).put("pageId", pageId).put("type", hType)
                .put("channel", 1000 + "")
                .setType(ApiIds.HOT_ANCHORS_ID).setUrl("spectator/plaza/getHotAnchors.do");
        arg.put("loadingTime",""+loadTime );
        // Stores the value sendRequest returns in requestId, which onRefreshComplete logs; the
        // callback gets this model and pageNum.
        requestId = sendRequest(arg,new CallingListCallback(this,pageNum));
    }

    @Override
    public void setUserStatus(int code, String desc) {

    }

    @Override
    public Boolean isLoading() {
        return finished;
    }
}
