/*
 * Receives the outcome of one file download started by ImageDownloader and reports it through
 * ImageDownloader.notifyResult to the Handler given at construction. Result code 10002 deletes the
 * local file and reports RESULT_FAILURE with state -1; 100001 reports RESULT_SUCCESS with state 0
 * and the local path. Any other code sends nothing.
 */
package app.host.comm;

import android.os.Handler;

import app.media.FileUtils;
import app.http.request.ProgressCallback;
import app.http.request.RequestResult;

import com.orhanobut.logger.Logger;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unused"})
public class ImageDownloadCallback extends ProgressCallback {

	private final Handler handler;
	private final String localPath;
	private final String tag;
	private final String sourceUrl;
	private final ImageDownloader downloader;


	public ImageDownloadCallback(ImageDownloader downloader, Handler handler,
						  String localPath, String tag, String sourceUrl) {
		this.downloader = downloader;
		this.handler = handler;
		this.localPath = localPath;
		this.tag = tag;
		this.sourceUrl = sourceUrl;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void onResult(RequestResult request) {
		int seg = request.getResultCode();
		switch (seg) {
			// request failed: drop the partial file
			case 10002:
				try {
					Logger.t("info").d("load------request----fail");
					// If deleting throws, the stack trace is printed and no failure message is
					// sent.
					FileUtils.deleteFile(localPath);
					// Unlike the success case, the message text here is built from sourceUrl, not
					// localPath.
					ImageDownloader.notifyResult(downloader, handler, ImageDownloader.RESULT_FAILURE, -1, sourceUrl, tag);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			// file saved
			case 100001:
				Logger.t("info").d("load------save----success");
				ImageDownloader.notifyResult(downloader, handler, ImageDownloader.RESULT_SUCCESS, 0, localPath, tag);
				break;
		}
	}

}
