/*
 * Sends requests through one OkHttp client whose connect, write and read timeouts are set at
 * construction. A streamed request uses a per-call clone of that client with a ChunkedUploader
 * interceptor added, so the shared client's interceptor list stays unchanged. enqueue reports
 * through the callback, and execute blocks until the response arrives. cancel forwards a tag to
 * the shared client, and getTag returns that client.
 */
package net.misarex;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import app.http.request.ChunkedUploader;
import app.http.request.HttpEngine;
import app.http.request.RequestBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OkHttpRequestSender implements HttpEngine {

    private final OkHttpClient mOkHttpClient;

    public OkHttpRequestSender() {
        mOkHttpClient = new OkHttpClient();
        //全局的连接超时时间
        mOkHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        //全局的写入超时时间
        mOkHttpClient.setWriteTimeout(20, TimeUnit.SECONDS);
        //全局的读取超时时间
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
    }


    @Override
    public void enqueue(RequestBuilder requestBuilder, Callback callback, boolean isUseStream) {
        if(isUseStream){
            OkHttpClient stream = mOkHttpClient.clone();
            stream.interceptors().add(new ChunkedUploader());
            stream.newCall(requestBuilder.build()).enqueue(callback);
        }else {
            mOkHttpClient.newCall(requestBuilder.build()).enqueue(callback);
        }
    }

    @Override
    public void cancel(Object param) {
        mOkHttpClient.cancel(param);
    }

    @Override
    public Object getTag() {
        return mOkHttpClient;
    }

    @Override
    public Response execute(RequestBuilder requestBuilder, boolean isUseStream) {
        // Stays null when the call throws an IOException, so callers must check for null;
        // exceptions of other types propagate.
        Response response = null;
        try {
            if(isUseStream){
                OkHttpClient stream = mOkHttpClient.clone() ;
                stream.interceptors().add( new ChunkedUploader());
                response = stream.newCall(requestBuilder.build()).execute() ;
            }else {
                response = mOkHttpClient.newCall(requestBuilder.build()).execute() ;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

}
