/*
 * Confirmation dialog with a tip icon, tip text, and cancel and confirm buttons, which cannot be
 * closed by touching outside it. The constructor inflates the layout, sizes the window and looks
 * up the views, then binds the clicks. Each button dismisses the dialog first and then calls the
 * matching ButtonClickListener method if one is set. The setters only restyle the looked-up views,
 * so they work any time after construction.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaro.plugin.R;

public class RemindDialog extends Dialog {

	public Context mContext;

	public LinearLayout tipLayout;

	public ImageView tipIcon;

	public TextView tipText, cancelButton, confirmButton;

	public ButtonClickListener mListener;

	public RemindDialog(@NonNull Context context) {
		super(context, R.style.TaProgressDialog);
		mContext = context;
		setCanceledOnTouchOutside(false);
		// initView must run first, since bindListeners attaches handlers to the buttons it looks
		// up.
		initView(context);
		bindListeners();
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(v -> {
            // Dismissal comes before the listener call, so listener code runs with this dialog
            // already dismissed.
            dismiss();
            if (mListener != null)
                mListener.onCancel();
        });
		confirmButton.setOnClickListener(view -> {
		    dismiss();
		    if (mListener != null)
		        mListener.onConfirm();
        });
	}

	private void initView(Context context) {
		View mView = LayoutInflater.from(context).inflate(R.layout.remind_dialog_layout, null);
		setContentView(mView);

		Window window = this.getWindow();
		// Full width, height wrapping the content, centered on screen.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);

		tipLayout = (LinearLayout) mView.findViewById(R.id.remind_dialog_tip_layout);
		tipIcon = (ImageView) mView.findViewById(R.id.remind_dialog_tip_icon);
		tipText = (TextView) mView.findViewById(R.id.remind_dialog_tip_text);
		cancelButton = (TextView) mView.findViewById(R.id.remind_dialog_cancel_tv);
		confirmButton = (TextView) mView.findViewById(R.id.remind_dialog_confirm_tv);
	}

	public void setCancelBackground(int resId) {
		cancelButton.setBackgroundResource(resId);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setCancelTextColor(int color){
		cancelButton.setTextColor(color);
	}

	public void setConfirmText(String text) {
		confirmButton.setText(text);
	}

	public void setConfirmBackground(int resId) {
		confirmButton.setBackgroundResource(resId);
	}

	public void setConfirmTextColor(int color){
		confirmButton.setTextColor(color);
	}

	public void setTipTextColor(int color){
		tipText.setTextColor(color);
	}

	public void setTipText(String text) {
		tipText.setText(text);
	}

	public void setTipIconRes(int res) {
		tipIcon.setImageResource(res);
	}

	public void setTipIconVisibility(int visibility) {
		tipIcon.setVisibility(visibility);
	}

	public void setTipLayoutBackground(int res) {
		tipLayout.setBackgroundResource(res);
	}

	/**
	 * May be set or replaced at any time; with no listener a click only dismisses.
	 */
	public void setOnDialogBtnClickListener(ButtonClickListener l) {
		mListener = l;
	}

	/**
	 * Both methods are called after the dialog has been dismissed.
	 */
	public interface ButtonClickListener {
		void onCancel();
		void onConfirm();
	}
}
