/*
 * Waits ten seconds off the UI thread, then dismisses the activity's warning dialog on the UI
 * thread. An interrupt during the wait skips the dismissal.
 */
package ui.support;

import com.cysaro.plugin.body.ui.BaseActivity;

public class DismissDialogThread extends Thread {

	public final BaseActivity activity;

	public DismissDialogThread(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(10000);
			activity.runOnUiThread(() -> BaseActivity.getWarningDialog(activity).dismiss());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
