/*
 * Lazily created singleton that downloads images to local files through HttpManager. downloadImage
 * turns one combined URL into a target file under the avatar directory and a source URL, and
 * startDownload enqueues a GET file request with an ImageDownloadCallback. Results go to a Handler
 * as a Message whose what is RESULT_SUCCESS or RESULT_FAILURE, arg1 a state and obj the file name,
 * optionally joined with a key.
 */
package app.host.comm;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util2.StringUtils;
import app.http.request.HttpManager;
import app.http.request.RequestBuilder;

import com.orhanobut.logger.Logger;

import java.io.File;

public final class ImageDownloader {
	
	public final static int RESULT_SUCCESS = 1;
	public final static int RESULT_FAILURE = 2;

	public static ImageDownloader mInstance;
	
	public static void notifyResult(ImageDownloader downloader, Handler handler, int msgCode, int state, String filename, String key) {
		downloader.sendResultMessage(handler, msgCode, state, filename, key);
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static ImageDownloader getInstance() {
		if (mInstance == null) {
			mInstance = new ImageDownloader();
		}
		
		return mInstance;
	}

	public void downloadImage(String url) {
		Logger.t("info").e("path ==== " + url);
		String[] temp = StringUtils.parseUrlPair(url);
		// parseUrlPair must return at least four parts: index 2 is the local file name, placed
		// under the avatar directory, and index 3 the URL that is fetched.
		String outFile = temp[2];
		Logger.t("info").e("fileName ==== " + outFile);
		// No handler or key is passed, so downloads from this path send no result message; true
		// makes an already existing file skip the download.
		startDownload(temp[3], HostComm.getInstance().getAvatarDir() + outFile, RequestBuilder.FileType.IMG, null, null, true);
	}

	private void startDownload(String url, String localPath, RequestBuilder.FileType fileType, String key, Handler handler, Boolean bMid) {
			if (TextUtils.isEmpty(url)) return;
			if (bMid && new File(localPath).exists()) return;

		HttpManager.getInstance().enqueue(RequestBuilder.create()
					.addParam("hqjy", "hqjy")
					.setRepeat(true)
					.setMethod(RequestBuilder.HttpMethod.GET)
					.setUrl(url)
					.setRequestType(RequestBuilder.RequestDataType.FILE)
					.setTag(localPath)
					.setFileType(fileType)
					.setResponseListener(new ImageDownloadCallback(this, handler, localPath, key, url)));
	}

	private void sendResultMessage(Handler handler, int msgCode, int state, String filename, String key) {
		if (handler != null) {
			Message result = Message.obtain();
			result.what = msgCode;
			result.arg1 = state;
			// For filename "a.png" and key "k", obj becomes "a.png,k"; with a null key it is just
			// "a.png".
			result.obj = key == null ? filename : filename + "," + key;
			handler.sendMessage(result);
		}
	}
}
