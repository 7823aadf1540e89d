/*
 * Response handler that ignores every outcome, for requests whose reply needs no action. Each of
 * its handlers returns without side effects, success included.
 */
package app.onetoone;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.net.BaseRequest;
import app.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class NoOpCallback extends ResponseCallback {

    public final OneToOneVideoImpl oneToOneVideo;

    public NoOpCallback(OneToOneVideoImpl oneToOneVideo) {
        this.oneToOneVideo = oneToOneVideo;
    }

    @Override
    public void onErrorCode(BaseRequest request, int id) {
    }

    @Override
    public void onFailure(BaseRequest request, int id) {
    }

    @Override
    public void onParseError(BaseRequest request, int id) {
    }

    @Override
    public void onSuccessJson(BaseRequest request, int id, JSONObject json) throws JSONException {
    }
}
