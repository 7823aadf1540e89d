/*
 * Update prompt showing a version line and a scrollable explanation, with cancel and submit
 * buttons. The constructor inflates the layout, sizes the window to full width and looks up the
 * views, hiding the size view. No click handlers are set here, so callers attach their own through
 * getCancelTv and getSubmitTv. Back presses and outside touches do not close the dialog, so only
 * such handlers can dismiss it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysaro.plugin.R;

public class UpdateDialog extends Dialog{
	
	public final Window window;
	
	public final View mView;
	
	public Context mContext;
	
	public TextView versionTv;	
	public TextView  sizeTv;
	public TextView updateExplainTv;
	public TextView explainTv;
	public TextView cancelTv;
	public TextView submitTv;
	
	public TextView getUpdateExplainTv() {
		return updateExplainTv;
	}

	public UpdateDialog(Context context) {
		super(context);
		mContext = context;
		// With both flags set, neither an outside touch nor the back key closes the dialog.
		setCanceledOnTouchOutside(false);
		setCancelable(false);

		mView = LayoutInflater.from(context).inflate(R.layout.yx_common_app_update_dialog_layout, null);

		setContentView(mView);

		window = this.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		initViews(mView);	
	}

	private void initViews(View mView) {
		versionTv = (TextView)mView.findViewById(R.id.yx_common_app_update_dialog_version_tv);	
		sizeTv = (TextView)mView.findViewById(R.id.yx_common_app_update_dialog_size_tv);
		sizeTv.setVisibility(View.GONE);//隐藏
		updateExplainTv = (TextView)mView.findViewById(R.id.yx_common_app_update_dialog_update_explain_tv);
		explainTv = (TextView)mView.findViewById(R.id.yx_common_app_update_dialog_explain_tv);
		// Lets a long explanation scroll inside its TextView instead of being cut off.
		explainTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		cancelTv = (TextView)mView.findViewById(R.id.yx_common_app_update_dialog_cancle_tv);
		submitTv =(TextView)mView.findViewById(R.id.yx_common_app_update_dialog_submit_tv);
	}

	

	public TextView getCancelTv() {
		return cancelTv;
	}

	public TextView getSubmitTv() {
		return submitTv;
	}

	public void setExplainText(String explain) {
		explainTv.setText(explain);
	}

	public void setAppVersion(String version) {
		// Prefixes the version with a fixed Chinese label that reads "latest version:".
		versionTv.setText("最新版本："+version);		
	}	
}
