package app.net;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseCallback<T extends BaseRequest> {
    public void onStart(Object request) {
    }

    public abstract void onComplete(T request, int statusCode);

    public abstract void onFailure(T request, int statusCode);

    public abstract void onFailureJson(T o, int statusCode, JSONObject obj) throws JSONException;

    public abstract void onSuccess(T request, int statusCode);

    public void onSuccessJson(T o, int statusCode, JSONObject obj) throws JSONException {

    }


}
