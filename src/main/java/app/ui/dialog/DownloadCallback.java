/*
 * Translates download request events into what-codes posted to a DownloadDialog's handler. Each
 * progress chunk stores total size, speed and progress on the dialog and posts 0 then 1. A result
 * posts 2 only when its JSON body has errcode 0, and posts 3 for a nonzero errcode, for a body
 * that fails to parse, and for result codes 10002 and 10004.
 */
package app.ui.dialog;

import org.json.JSONObject;

import app.http.request.ProgressCallback;
import app.http.request.RequestResult;

public class DownloadCallback extends ProgressCallback {

    public final DownloadDialog dialog;

    public DownloadCallback(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(RequestResult result) {
        // Result codes other than the three listed match no case and post nothing.
        switch (result.getResultCode()) {
            case 10002:
                DownloadDialog.sendMessage(dialog, 3);
                break;
            case 10004:
                DownloadDialog.sendMessage(dialog, 3);
                break;
            case 100001:
                try {
                    JSONObject jsonObject = new JSONObject(result.getResult());
                    if (jsonObject.getInt("errcode") == 0) {
                        DownloadDialog.sendMessage(dialog, 2);
                    } else {
                        DownloadDialog.sendMessage(dialog, 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DownloadDialog.sendMessage(dialog, 3);
                }
                break;
        }
    }

    @Override
    public void onChunk(long progress, long total, float percent, long speed) {
        // The size is stored and code 0 posted before progress, so the handler sets the bar
        // maximum before it applies the progress from code 1.
        DownloadDialog.setFileSize(dialog, (int) total);
        DownloadDialog.sendMessage(dialog, 0);
        DownloadDialog.setSpeed(dialog, (int) speed);
        DownloadDialog.setProgress(dialog, (int) progress);
        DownloadDialog.sendMessage(dialog, 1);
    }
}
