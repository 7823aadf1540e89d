/*
 * Adapts a ProgressCallback to ModelBasis: it keeps the model, the response callback and the
 * request, and hands all three to the model when the result arrives.
 */
package app.net;

import com.cysaro.host.utils.mvp.model.ModelBasis;

import app.http.request.ProgressCallback;
import app.http.request.RequestResult;

public class ModelRequestAdapter extends ProgressCallback {
    public final ModelBasis modelBasis;
    public final ResponseCallback callback;
    public final BaseRequest request;

    public ModelRequestAdapter(ModelBasis modelBasis,
                               ResponseCallback callback,
                               BaseRequest request) {
        this.modelBasis = modelBasis;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onResult(RequestResult result) {
        // A null modelBasis throws NullPointerException here.
        modelBasis.handleResult(result, callback, request);
    }
}
