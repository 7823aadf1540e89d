/*
 * Shared base for models that builds and enqueues HTTP requests through HttpManager and posts
 * Messages to an optional Handler. Each response goes to a ModelRequestAdapter that holds this
 * model, the caller's callback and the request. Subclasses supply handleResult and may override
 * getResString. The Handler is set only by a constructor, and after release clears it, every send
 * method quietly drops its message.
 */
package com.cysaro.host.utils.mvp.model;

import base.arch.model.ModelBase;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.http.request.HttpManager;
import app.http.request.RequestBuilder;
import app.http.request.RequestResult;
import app.net.BaseRequest;
import app.net.MessageHandler;
import app.net.ModelRequestAdapter;
import app.net.ResponseCallback;
import app.util.ChatMessages;

public abstract class ModelBasis extends ModelBase {

    /**
     * Null when built with the no-argument constructor or after release; each sender checks it
     * before use.
     */
    public Handler mHandler;

    public ModelBasis() {
    }

    /**
     * The base returns an empty string for every id; subclasses override it.
     */
    public String getResString(int resId) {
        return "";
    }

    public abstract void handleResult(RequestResult requestResult, @NonNull ResponseCallback responseCallback, BaseRequest request);


    public Handler getHandler() {
        return mHandler;
    }

    public void logInfo(String caption) {
        // A non-empty caption is handed to HttpManager.cancel; null or empty captions are ignored.
        if (!TextUtils.isEmpty(caption))
            HttpManager.getInstance().cancel(caption);
    }

    public void notifyCallback(MessageHandler handler, Message msg) {
        if (null != handler)
            handler.onMessage(msg);
    }

    public void sendMessage(Message msg) {
        if (null != mHandler)
            mHandler.sendMessage(msg);
    }

    public void sendMessageDelayed(int msgKey, int one, int which, Object obj,
                                   long when) {
        // ChatMessages.obtain packs the key, two ints and the payload into a Message; a when of 0
        // sends it at once.
        sendMessageDelayed(ChatMessages.obtain(msgKey, one,
                which, obj), when);
    }

    /**
     * 移除所有消息并释放 Handler
     */
    public void release() {
        if (null != mHandler) {
            // A null token removes every pending callback and message, and nulling the field then
            // stops later sends.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public ModelBasis(Handler mHandler) {
        this.mHandler = mHandler;
    }


    /**
     * 发送请求
     */
    public String sendRequest(BaseRequest request,
                              @NonNull ResponseCallback responseCallback) {
        // Request flags map to builder options: retry-enabled picks POST and otherwise GET,
        // cacheable picks the IMG file type and otherwise FILE, dispatch-enabled sets repeat, and
        // the tag becomes the handler key.
        RequestBuilder builder = RequestBuilder.create()
                .setMethod(request.isRetryEnabled() ? RequestBuilder.HttpMethod.POST
                        : RequestBuilder.HttpMethod.GET)
                .setFileType(request.isCacheable() ? RequestBuilder.FileType.IMG : RequestBuilder.FileType.FILE)
                .setRepeat(request.isDispatchEnabled()).setUrl(request.getUrl())
                .addHeaders(request.getHeaderMap()).setType(request.getType())
                .addParams(request.getParams()).setHandlerKey(request.getTag())
                .setResponseListener(new ModelRequestAdapter(this, responseCallback, request));

        // The id is read before enqueueing and returned to the caller.
        String requestId = builder.getRequestId();
        HttpManager.getInstance().enqueue(builder);
        return requestId;
    }

    public void sendMessageDelayed(Message msg, long when) {
        if (null != mHandler)
            if (when == 0) {
                mHandler.sendMessage(msg);
            } else {
                mHandler.sendMessageDelayed(msg, when);
            }
    }
}
