/*
 * Dialog with a progress bar and status text that starts a GET file download of url when shown,
 * saving to the Download folder under Storage's root path. A DownloadCallback writes size, speed
 * and progress into this dialog's public fields through the static accessors and posts what-codes
 * through postMessage. DownloadHandler then reads the fields back to update the views and notify
 * the MessageListener. setUrl must be called before show(), because startDownload reads url at
 * once. A listener is used if it is set any time before the result arrives.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysaro.plugin.R;

import app.http.request.HttpManager;
import app.http.request.RequestBuilder;
import app.util.ChatMessages;
import app.util.Storage;

public class DownloadDialog extends Dialog {

	public ProgressBar mProgressBar;
	public int mFileSize;// apk的大小
	public String url;
	public MessageListener mListener;
	public int progress;// 当前完成的进度
	public TextView progressText;
	public int speed;
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that builds the
	 * dialog, so every posted update runs on that thread.
	 */
	public Handler mHandler = new DownloadHandler(this);
	public final View mView;
	public final Window window;
	/**
	 * Names for codes 0 and 1 as DownloadHandler interprets them; codes 2 and 3 are written as
	 * literals elsewhere.
	 */
	public static final int MSG_MAX = 0;//最大值
	public static final int MSG_PROGRESS = 1;//进度更新

	public DownloadDialog(Context context) {
		super(context);
		mView = LayoutInflater.from(context).inflate(R.layout.download_dialog, null);
		setContentView(mView);
		window = getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		initView(mView);
	}

	private void initView(View mView) {
		mProgressBar = (ProgressBar) mView.findViewById(R.id.download_progressbar);
		progressText = (TextView) mView.findViewById(R.id.download_textView);
	}

	private void startDownload() {
		HttpManager.getInstance().enqueue(RequestBuilder.create().
						setUrl(url).setRepeat(true).
						setMethod(RequestBuilder.HttpMethod.GET).
						setRequestType(RequestBuilder.RequestDataType.FILE).
						setTag(Storage.getRootPath() + "/Download/jm.apk").
						setFileType(RequestBuilder.FileType.FILE).
						setResponseListener(new DownloadCallback(this)));
	}

	private void postMessage(int msg) {
		// ChatMessages.getMessage builds the Message for the code, and DownloadHandler handles it
		// later on its own thread rather than inside this call.
		mHandler.sendMessage(ChatMessages.getMessage(msg));
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void show() {
		// The dialog is shown before the request is enqueued, so its views are on screen before
		// any update can reach them.
		super.show();
		startDownload();
	}

	/**
	 * These static accessors are the only path the callback and handler use to read and write the
	 * dialog's state; each setter returns the value it was given.
	 */
	public static int setFileSize(DownloadDialog dialog, int mFileSize) {
		dialog.mFileSize = mFileSize;
		return mFileSize;
	}

	public static int setProgress(DownloadDialog dialog, int progress) {
		dialog.progress = progress;
		return progress;
	}

	public static MessageListener getListener(DownloadDialog dialog) {
		return dialog.mListener;
	}

	public static void sendMessage(DownloadDialog dialog, int what) {
		dialog.postMessage(what);
	}

	public static int setSpeed(DownloadDialog dialog, int speed) {
		dialog.speed = speed;
		return speed;
	}

	public static int getFileSize(DownloadDialog dialog) {
		return dialog.mFileSize;
	}

	public static int getProgress(DownloadDialog dialog) {
		return dialog.progress;
	}

	public static TextView getProgressText(DownloadDialog dialog) {
		return dialog.progressText;
	}

	public static int getSpeed(DownloadDialog dialog) {
		return dialog.speed;
	}

	public static ProgressBar getProgressBar(DownloadDialog dialog) {
		return dialog.mProgressBar;
	}

	public interface MessageListener {
		void onMessage(Message msg);
	}

	public void setListener(MessageListener listener) {
		mListener = listener;
	}
}
