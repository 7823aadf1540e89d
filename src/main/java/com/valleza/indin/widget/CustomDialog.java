package com.valleza.indin.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.valleza.indin.R;

/**
 * A confirm dialog: optional title, content, a positive button and, when one is set, a negative
 * button. Setters return the dialog so callers can chain them before show(). A button click
 * dismisses the dialog first and then calls its listener, which may be null.
 */
public class CustomDialog extends DialogFragment {

    public interface OnClickListener {
        void onClick(@Nullable DialogFragment dialog, @Nullable View view);
    }

    private String title;
    private String content;
    private int contentGravity = Gravity.CENTER;
    private String positiveText;
    private String negativeText;
    // 0 keeps the colour from the layout.
    private int positiveButtonColor;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    // The negative button only shows once setNegativeButton was called.
    private boolean showNegative;

    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CustomDialog setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public CustomDialog setPositiveButton(String text, @Nullable OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public CustomDialog setNegativeButton(String text, @Nullable OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        this.showNegative = true;
        return this;
    }

    public CustomDialog setOnPositiveClickListener(@Nullable OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public CustomDialog setPositiveButtonColor(int color) {
        this.positiveButtonColor = color;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.custom_dialog_title);
        TextView contentView = (TextView) view.findViewById(R.id.custom_dialog_content);
        TextView positiveView = (TextView) view.findViewById(R.id.custom_dialog_positive);
        TextView negativeView = (TextView) view.findViewById(R.id.custom_dialog_negative);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        contentView.setText(content);
        contentView.setGravity(contentGravity);

        if (!TextUtils.isEmpty(positiveText)) {
            positiveView.setText(positiveText);
        }
        if (positiveButtonColor != 0) {
            positiveView.setTextColor(positiveButtonColor);
        }
        positiveView.setOnClickListener(new ButtonClick(positiveListener));

        if (showNegative) {
            if (!TextUtils.isEmpty(negativeText)) {
                negativeView.setText(negativeText);
            }
            negativeView.setOnClickListener(new ButtonClick(negativeListener));
        } else {
            negativeView.setVisibility(View.GONE);
            view.findViewById(R.id.custom_dialog_divider).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // Four fifths of the screen width, on a clear window so the rounded card shows.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(metrics.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private class ButtonClick implements View.OnClickListener {
        private final OnClickListener listener;

        ButtonClick(OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onClick(CustomDialog.this, v);
            }
        }
    }
}
