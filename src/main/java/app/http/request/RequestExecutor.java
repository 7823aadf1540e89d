/*
 * Sends RequestBuilder requests through HttpManager, either blocking or queued, and turns each
 * OkHttp response into a RequestResult with a result code, data and timing. submit can reject a
 * duplicate request id using the shared pendingRequests map. runRequest then registers the id as a
 * tag and sends the call, and both paths end in handleResponse. handleResponse picks a parser by
 * the builder's handler key, sets the result code and notifies the builder's response listener. It
 * then removes the tag and the pending entry.
 */
package app.http.request;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.io.IOException;

import com.squareup.okhttp.Response;

import net.rentarex.ResponseHandler;
import com.orhanobut.logger.Logger;

public final class RequestExecutor {
    public static final String TAG = "s";
    /**
     * Shared across threads and accessed only inside synchronized blocks on lock; entries are
     * added only for builders with isRepeat false and are removed in handleResponse.
     */
    public static ArrayMap<String, RequestBuilder> pendingRequests = new ArrayMap<>();
    /**
     * Used only as the monitor for pendingRequests.
     */
    public static byte[] lock = new byte[0];

    /**
     * 处理http请求结果
     */
    public static void dispatchResponse(RequestBuilder builder, Response response, RequestResult result) {
        handleResponse(builder, response, result);
    }

    /**
     * 提交一个请求
     *
     * @param builder  请求参数
     * @param isAsync  是否异步请求
     * @return 请求结果
     */
    public static RequestResult submit(RequestBuilder builder, boolean isAsync) {
        // With isRepeat true the id is neither checked nor recorded, so requests with identical
        // ids may run at the same time.
        if (!builder.isRepeat()) {
            synchronized (lock) {
                if (pendingRequests.containsKey(builder.getRequestId())) {
                    Logger.t(TAG).e("requestBuilder execute:requestId = " + builder.getRequestId() + " is exists to requestBuilder. so ignore this requestBuilder.");
                    // Callers get null here: no request is sent and no listener is called.
                    return null;
                } else {
                    pendingRequests.put(builder.getRequestId(), builder);
                }

            }
        }
        return runRequest(builder, isAsync);
    }


    /**
     * 执行请求。
     *
     * @param builder 请求参数
     * @param isAsync 是否异步请求
     * @return 请求结果
     */
    public static RequestResult runRequest(RequestBuilder builder, boolean isAsync) {
        Logger.t("info").w("reqUrl:" + builder.getUrl());
        Logger.t("info").w("reqId:" + builder.getRequestId());
        Logger.t("info").w("reqMethod:" + builder.getRequestMethod());
        Logger.t("info").w("reqType:" + builder.getType());
        Logger.t("info").w("reqParams:" + "\n" + builder.toDebugString());
        // 记录请求的tag
        HttpManager.getInstance().addTag(builder.getRequestId());
        RequestResult result = new RequestResult();
        // The async path returns the result object immediately; it is filled in later by the
        // callback. The sync path fills it before returning.
        // Only a request carrying files is sent gzip-compressed and chunked (ChunkedUploader).
        boolean useStream = builder.fileParams.size() > 0;
        if (isAsync) {
            HttpManager.getInstance().enqueue(builder, new CallbackAdapter(builder, result), useStream);
        } else {
            Response response = HttpManager.getInstance().execute(builder, useStream);
            handleResponse(builder, response, result);
        }
        return result;
    }

    public static void handleResponse(RequestBuilder builder, Response okResponse, RequestResult result) {
        String data = null;
        // Only a successful status is parsed; any other response has its body closed and ends as
        // JSON_ERROR.
        if (okResponse != null && okResponse.isSuccessful()) {
            ResponseHandler responseHandler = (ResponseHandler) HttpManager.getInstance().getResultParsers().get(builder.getHandlerKey());
            if (null != responseHandler) {
                Object o = null;
                // requestType must be non-null, because a switch on a null enum throws
                // NullPointerException.
                switch (builder.getRequestType()) {
                    case VALUE:
                        o = responseHandler.parse(builder, okResponse);
                        break;
                    case FILE:
                        o = responseHandler.saveToFile(builder, okResponse);
                        break;
                }
                // A non-null, non-String parse result is stored as data, and a fixed success JSON stands in
                // as the text so that the check below counts it as SUCCESS.
                if (o instanceof String) {
                    data = (String) o;
                } else if (o != null) {
                    result.setData(o);
                    data = "{\"errmsg\": \"SUCCESS\",\"errcode\": 0}";
                }
            } else {
                closeBody(okResponse);
            }
        } else if (okResponse != null) {
            closeBody(okResponse);
        }
        Logger.t("info").json(data);
        // Success is decided by non-empty text alone, so an empty string from the parser counts as
        // failure, just like null.
        if (!TextUtils.isEmpty(data)) {
            // 解析成功
            result.setResultCode(SUCCESS);
            result.setResult(data);
        } else {
            // 解析失败
            if (okResponse == null) {
                result.setResultCode(DATA_NULL);
            } else {
                result.setResultCode(JSON_ERROR);
            }
            result.setResult(data);
        }
        Logger.t("info").e("requesterId===" + builder.getRequestId() + "   ResultCode===" + result.getResultCode());
        // Stops the builder's timer, so the reported run time covers the span from construction to
        // this point.
        builder.stopTimer();
        result.setRunTime(builder.getElapsedTime());
        result.setUrl(builder.getRequestId());
        result.setRequestType(builder.getFileType());
        // The listener runs before the tag and pending entry are removed, so with isRepeat false a
        // resubmit of the same id from inside onResult is rejected.
        if (builder.getResponseListener() != null) {
            builder.getResponseListener().onResult(result);
        }
        // 请求结束,移除tag
        HttpManager.getInstance().removeTag(builder.getRequestId());
        synchronized (lock) {
            pendingRequests.remove(builder.getRequestId());
        }
    }


    /**
     * Closing the body of a response that is not parsed releases its connection; close failures
     * are ignored.
     */
    private static void closeBody(Response response) {
        try {
            response.body().close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 解析成功
     */
    private static final int SUCCESS = 100001;
    /**
     * 有响应但没有得到结果
     */
    private static final int JSON_ERROR = 10002;
    /**
     * 没有收到响应
     */
    private static final int DATA_NULL = 10004;

}
