package app.http.request;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Response;

/**
 * 网络请求引擎
 */
public interface HttpEngine {

    /**
     * 提交异步请求到网络层
     *
     * @param builder  request of http protocol.
     * @param callback 异步请求的回调接口方法
     */
    void enqueue(RequestBuilder builder, Callback callback, boolean callbackInSeparateThread);

    /**
     * 发起同步请求到网络层
     *
     * @param builder the request
     * @return the result
     */
    Response execute(RequestBuilder builder, boolean checkCanceled);

    /**
     * Cancels by tag; cancelAll passes each tag that was registered through addTag.
     */
    void cancel(Object tag);

    /**
     * @return the tag
     */
    Object getTag();
}
