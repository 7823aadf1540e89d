// Stand-in for Android-PickerView's BasePickerView (not served): the picker's content sits at the bottom of
// a full-size root that is added to the decor view (the caller's, else the activity's content view) on show
// and removed on dismiss. The root's outside area and the back key dismiss it when allowed.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePickerView {

    protected final Context context;
    protected ViewGroup decorView;
    protected FrameLayout rootView;
    protected ViewGroup contentContainer;
    private boolean keyBackCancelable = true;
    private boolean outSideCancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews(ViewGroup decorView, int outSideColor) {
        if (decorView == null && context instanceof Activity) {
            decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        }
        this.decorView = decorView;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(outSideColor);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outSideCancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()
                        && keyBackCancelable) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    protected void setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /** withAnim is accepted for the library's signature; this stand-in shows without animation. */
    public void show(boolean withAnim) {
        if (isShowing() || decorView == null) {
            return;
        }
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.requestFocus();
    }

    public void dismiss() {
        if (isShowing()) {
            decorView.removeView(rootView);
        }
    }
}
