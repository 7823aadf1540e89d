/*
 * Bridges OkHttp's asynchronous callback to RequestExecutor by sending both outcomes into
 * dispatchResponse with the same builder and result object, so the result that runRequest already
 * returned is filled in later.
 */
package app.http.request;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public final class CallbackAdapter implements Callback {
    public final RequestBuilder builder;
    public final RequestResult result;

    public CallbackAdapter(RequestBuilder builder, RequestResult result) {
        this.builder = builder;
        this.result = result;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
        // A null response makes handleResponse record DATA_NULL.
        RequestExecutor.dispatchResponse(builder, null, result);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        RequestExecutor.dispatchResponse(builder, response, result);
    }
}
