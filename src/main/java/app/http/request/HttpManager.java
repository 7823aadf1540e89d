/*
 * Process-wide entry point that holds the configuration, the HttpEngine, the request interceptors
 * and a list of tags for cancellation. init must run once before requests: it stores the config,
 * takes the engine from it and makes sure a StringResultParser is registered under
 * RESULT_STRING_KEY. enqueue and execute run each interceptor on the builder, set the default
 * handler key when none is set, then hand the builder to RequestExecutor. The engine-level enqueue
 * and execute overloads skip interceptors and call the engine directly.
 */
package app.http.request;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

import net.rentarex.HttpRequestHolder;
import net.rentarex.ResponseHandler;

/**
 * 网络请求管理类
 */
public final class HttpManager {

    /**
     * Filled by addTag; cancelAll cancels and drains it. Guarded by this instance's lock.
     */
    public ArrayList<String> tags = new ArrayList<>();

    /**
     * Null until init, so cancel and the engine-level overloads need init to have run first.
     */
    public HttpEngine engine;

    public ArrayList<RequestInterceptor> interceptors = new ArrayList<>();

    /**
     * Set once by init; a non-null value marks the manager as initialized.
     */
    public HttpRequestHolder mConfig;

    public HttpManager() {
    }

    /**
     * The argument is ignored; the singleton passes null.
     */
    public HttpManager(DummyArg arg) {
        this();
    }

    public static HttpManager getInstance() {
        // The holder class is initialized on first access, so the instance is created lazily and
        // exactly once by JVM class initialization.
        return SingletonHolder.mInstance;
    }

    public synchronized void addTag(String tag) {
        tags.add(tag);
    }

    public synchronized void removeTag(String tag) {
        tags.remove(tag);
    }

    public void init(HttpRequestHolder config) {
        if (config == null) {
            throw new IllegalArgumentException("config 不能为空！");
        }
        // A second init throws instead of replacing the engine.
        if (mConfig != null) {
            throw new IllegalArgumentException("已经初始化过，无法再次初始化！");
        }
        mConfig = config;
        engine = config.getRequestClient();
        // A parser the caller already put under RESULT_STRING_KEY is kept; otherwise the default
        // one is added.
        if (mConfig.getInterceptors() == null || mConfig.getInterceptors().size() == 0 || !mConfig
                .getInterceptors().containsKey(StringResultParser.RESULT_STRING_KEY)) {
            mConfig.getInterceptors().put(StringResultParser.RESULT_STRING_KEY, new StringResultParser());
        }
    }


    public void enqueue(RequestBuilder requestBuilder) {
        applyInterceptors(requestBuilder);
        // The flag is true here and false in execute; the value submit returns is dropped.
        RequestExecutor.submit(requestBuilder, true);
    }

    public RequestResult execute(RequestBuilder builder) {
        applyInterceptors(builder);
        return RequestExecutor.submit(builder, false);
    }

    /**
     * 取消指定请求
     *
     * @param tag 请求的tag
     */
    public void cancel(Object tag) {
        engine.cancel(tag);
    }

    /**
     * 取消全部请求
     */
    public synchronized void cancelAll() {
        while (tags.size() > 0) {
            // Each entry is cancelled then removed, so a tag added twice is cancelled twice.
            cancel(tags.get(0));
            tags.remove(0);
        }
    }

    /**
     * 添加interceptor对请求做修改
     *
     * @param interceptor the interceptor
     */
    public synchronized void addInterceptor(RequestInterceptor interceptor) {
        // Null interceptors are ignored.
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    public synchronized void clearInterceptors() {
        interceptors.clear();
    }

    public HttpEngine getEngine() {
        return engine;
    }

    public ArrayMap<String, ResponseHandler> getResultParsers() {
        // Requires init, since it reads from mConfig.
        return mConfig.getInterceptors();
    }

    public synchronized void addInterceptors(List<RequestInterceptor> interceptors) {
        // A null or empty list adds nothing.
        if (interceptors != null && interceptors.size() > 0) {
            this.interceptors.addAll(interceptors);
        }
    }

    public synchronized void removeInterceptor(RequestInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.remove(interceptor);
        }
    }

    private static class SingletonHolder {
        public static HttpManager mInstance = new HttpManager(null);
    }

    private RequestBuilder applyInterceptors(RequestBuilder builder) {
        List<RequestInterceptor> snapshot;
        synchronized (this) {
            // Iterating a copy lets interceptors run outside the lock while other threads add or
            // remove interceptors without a ConcurrentModificationException.
            snapshot = new ArrayList<>(interceptors);
        }
        for (RequestInterceptor interceptor : snapshot) {
            interceptor.intercept(builder);
        }
        // Interceptors run first, so one can choose a different handler key; a null or empty key
        // falls back to the string parser.
        if (TextUtils.isEmpty(builder.getHandlerKey())) {
            builder.setHandlerKey(StringResultParser.RESULT_STRING_KEY);
        }
        return builder;
    }

    public void enqueue(RequestBuilder builder, Callback callback, boolean callbackInSeparateThread) {
        // No interceptors run and no default handler key is set on this path.
        engine.enqueue(builder, callback, callbackInSeparateThread);
    }

    public Response execute(RequestBuilder builder, boolean checkCanceled) {
        return engine.execute(builder, checkCanceled);
    }

}
