/*
 * When the countdown ends, dismisses the activity's level-up dialog if it is showing, then asks
 * the activity for the next level-up. Ticks do nothing.
 */
package ui.support;

import android.os.CountDownTimer;

import com.cysaro.plugin.body.ui.BaseActivity;

public class FinishCountDownTimer extends CountDownTimer {

	public final BaseActivity activity;

	public FinishCountDownTimer(BaseActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		if (BaseActivity.getLevelUpDialog(activity) != null && BaseActivity.getLevelUpDialog(activity).isShowing()) {
			BaseActivity.getLevelUpDialog(activity).dismiss();
		}
		// This runs even when no dialog was showing.
		this.activity.showNextLevelUp();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

}
