package app.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hooks of a legacy (errcode) request, called by BaseModel.handleResult: errcode 0 goes to
 * onSuccessJson then onSuccessData; any other errcode to onErrorCode then onErrorJson; no answer
 * (network) to onFailure; an answer that isn't JSON with an errcode to onParseError.
 */
public abstract class ResponseCallback<T extends BaseRequest> {
    public void onSuccessData(Object data) {
    }

    public abstract void onParseError(T request, int statusCode);

    public abstract void onFailure(T request, int statusCode);

    public abstract void onSuccessJson(T o, int statusCode, JSONObject obj) throws JSONException;

    public abstract void onErrorCode(T request, int statusCode);

    public void onErrorJson(T o, int statusCode, JSONObject obj) throws JSONException {

    }


}
