/*
 * Sends an app-became-active request whose productId and useStrategy fall back to defaults when
 * blank, and gates the messages its callback relays with a cancel flag. requestDidBecomeActive
 * clears the flag and records the request id, cancelPendingRequest sets the flag and empties the
 * id, and relayMessage drops any message while the flag is set. The flag belongs to the model
 * rather than to one request, so a later call to requestDidBecomeActive lets relayed messages
 * through again.
 */
package com.cysaro.host.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cysaro.host.utils.mode.BaseModel;

import app.host.comm.DidBecomeCallback;
import app.api.ApiIds;
import app.api.ApiRequest;

public class DidBecomeModel extends BaseModel {


    public static final int REQUEST_CODE_DID_BECOME = 101300;

    public static int   REQUEST_CODE_BASE            = 101301;
    public static int   REQUEST_CODE_EXTRA           = 101302;

    public static String  DEFAULT_TYPE_ON=           "1";
    public static String  DEFAULT_TYPE_OFF=          "2";
    public static final String  PRODUCT_TYPE_VIDEO       = "1";
    public static final String  PRODUCT_TYPE_AUDIO       = "3";
    public static final String  PRODUCT_TYPE_DEFAULT     = "4";
    public static final String  STRATEGY_NONE            = "0";
    public static final String  STRATEGY_DEFAULT         = "1";
    public String mRequestId;
    /**
     * Volatile so a write made on one thread is seen by relayMessage when it is called from
     * another.
     */
    private volatile boolean mCancelled;

    public DidBecomeModel() {}

    public void requestDidBecomeActive(String type, String productId, String useStrategy) {
        ApiRequest request = new ApiRequest();

        request.put("type", type);
        request.setType(ApiIds.APP_ACTIVE_ID);
        request.setUrl("/spectator/appDidBecomeActive.do");

        // TextUtils.isEmpty is true for both null and "", so either gives productId "4", and in
        // the same way a blank useStrategy gives "1"; type is sent exactly as passed.
        if (TextUtils.isEmpty(productId)) {
            request.put("productId", PRODUCT_TYPE_DEFAULT);
        } else {
            request.put("productId", productId);
        }
        if (TextUtils.isEmpty(useStrategy)) {
            request.put("useStrategy", STRATEGY_DEFAULT);
        } else {
            request.put("useStrategy", useStrategy);
        }
        mCancelled = false;
        mRequestId = sendRequest(request,new DidBecomeCallback(DidBecomeModel.this));
    }

    /**
     * Logs and clears the stored id, and stops the callbacks from posting its results.
     * Once cleared, a second call does nothing.
     */
    public void cancelPendingRequest() {
        if (!TextUtils.isEmpty(mRequestId)) {
            logInfo(mRequestId);

            mCancelled = true;
            mRequestId = "";
        }
    }

    public DidBecomeModel(Handler handler) {
        super(handler);
    }

    /**
     * Static hooks that let the callbacks post a Message through this model's handler.
     */
    public static void relayMessage(DidBecomeModel model, Message message) {
        if (model.mCancelled) {
            return;
        }
        model.sendMessage(message);
    }
}
