/*
 * Removes the local log file once the server has accepted its uploaded URL, reading the path from
 * the UploadLogCallback that created this request. Error, failure and parse outcomes leave the
 * file in place.
 */
package app.onetoone;

import app.net.BaseRequest;
import app.net.ResponseCallback;

import java.io.File;

import org.json.JSONObject;

public class DeleteFileCallback extends ResponseCallback {

    public final UploadLogCallback uploadCallback;

    public DeleteFileCallback(UploadLogCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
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
    public void onSuccessJson(BaseRequest request, int id, JSONObject json) {
        // The boolean result of delete is ignored, so a file that is already gone causes no error.
        new File(uploadCallback.filePath).delete();
    }
}
