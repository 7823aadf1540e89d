/*
 * Finishes a log upload to OSS storage by reporting the stored file's address to the server. On
 * success it builds the file URL from urlPrefix and the object key. It sends that URL with a
 * trimmed call id through OneToOneVideoImpl.sendRequest and registers the request as pending. The
 * DeleteFileCallback it passes then removes the local file at filePath once the server accepts.
 * Upload failures only print stack traces, so the file stays and nothing is retried here.
 */
package app.onetoone;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.live.api.RequestCodes;
import app.live.settings.LiveParams;
import app.util2.DebugLog;

public class UploadLogCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    public final OneToOneVideoImpl oneToOneVideo;
    public final String urlPrefix;
    public final String callId;
    /**
     * Path of the uploaded local file. DeleteFileCallback reads it later to delete that same file.
     */
    public final String filePath;

    public UploadLogCallback(OneToOneVideoImpl oneToOneVideo, String urlPrefix, String callId, String filePath) {
        this.oneToOneVideo = oneToOneVideo;
        this.urlPrefix = urlPrefix;
        this.callId = callId;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException exception, ServiceException serviceException) {
        if (exception != null) {
            exception.printStackTrace();
        }
        if (serviceException != null) {
        	serviceException.printStackTrace();
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult res) {
        // A prefix P and object key "logs/a.txt" give "P/logs/a.txt"; the slash is always
        // inserted.
        String logUrl = urlPrefix + "/" + request.getObjectKey();
        DebugLog.e("tester", "upload agora log file success :" + logUrl);
        LiveParams params = new LiveParams();
        params.setUrl("noss/addAgoraLog.do");
        params.setType(RequestCodes.ID_AGORA_LOG);
        // The call id is sent without its last "_" suffix
        int index = callId.indexOf("_") == -1 ? -1 : callId.lastIndexOf("_");
        params.put("callId", index == -1 ? callId : callId.substring(0, index));
        params.put("logUrl", logUrl);
        // The request handle returned by sendRequest is kept by the model as pending.
        OneToOneVideoImpl.addPendingRequest(oneToOneVideo, OneToOneVideoImpl.sendRequest(oneToOneVideo, params, new DeleteFileCallback(this)));
    }
}
