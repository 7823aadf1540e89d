/*
 * Applies download what-codes to a DownloadDialog. Code 0 sets the bar maximum to the file size,
 * and code 1 sets the progress and a percent-and-speed line. Code 2 dismisses the dialog and
 * passes message 0 to the listener, while code 3 passes message 1 without dismissing.
 */
package app.ui.dialog;

import android.os.Handler;
import android.os.Message;

import app.util.ChatMessages;

public class DownloadHandler extends Handler {

	public final DownloadDialog dialog;

	public DownloadHandler(DownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			DownloadDialog.getProgressBar(dialog).setMax(DownloadDialog.getFileSize(dialog));
			break;
		case 1:
			DownloadDialog.getProgressBar(dialog).setProgress(DownloadDialog.getProgress(dialog));
			// Example: progress 512000 of size 1024000 gives 50.0, shown as 50%; speed 204800
			// shows as 200 through integer division by 1024.
			float percent = (float) DownloadDialog.getProgress(dialog) / DownloadDialog.getFileSize(dialog) * 100.0F;
			DownloadDialog.getProgressText(dialog).setText("当前下载  " + (int) percent + "%    下载速度 " + DownloadDialog.getSpeed(dialog) / 1024 + "kb/s");
			break;
		case 2:
			dialog.dismiss();
			if (DownloadDialog.getListener(dialog) != null) {
				DownloadDialog.getListener(dialog).onMessage(ChatMessages.getMessage(0));
			}
			break;
		case 3:
			if (DownloadDialog.getListener(dialog) != null) {
				DownloadDialog.getListener(dialog).onMessage(ChatMessages.getMessage(1));
			}
			break;
		}
	}
}
