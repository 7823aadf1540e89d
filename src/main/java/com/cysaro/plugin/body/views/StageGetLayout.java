/*
 * Inflates layout_stage_get and shows a stage title, an award line and two images whose level
 * follows a star count, with a close button that calls a CloseListener. Only the four-argument
 * constructor inflates the views, fills them and sets the listener; the other constructors build
 * an empty layout with every view field still null, and setData needs the views from initViews.
 */
package com.cysaro.plugin.body.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaro.plugin.R;

public class StageGetLayout extends RelativeLayout {
    public View rootView = null;
    public TextView titleView = null;
    public ImageView nameView = null;
    public TextView awardView = null;
    public ImageView wordView = null;
    public ImageView closeButton = null;

    public interface CloseListener {
        void onClose();
    }

    public CloseListener mListener = null;

    public StageGetLayout(Context context) {
        super(context);
    }

    private void initViews() {
        // Full width and wrap content height for the inflated root.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, then given the params above and added to this layout.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_stage_get, null);

        titleView = (TextView) rootView.findViewById(R.id.stage_get_title);
        nameView = (ImageView) rootView.findViewById(R.id.stage_get_name);
        awardView = (TextView) rootView.findViewById(R.id.stage_get_award);
        wordView = (ImageView) rootView.findViewById(R.id.stage_get_word);
        closeButton = (ImageView) rootView.findViewById(R.id.stage_get_close);
        // mListener is read at click time, so a listener set later still takes effect.
        closeButton.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onClose();
        });

        rootView.setLayoutParams(params);
        this.addView(rootView);
    }

    public void setCloseListener(CloseListener listener) {
        this.mListener = listener;
    }

    public void setData(int star, int award) {
        String stage;

        // Stars 2 to 5 each pick their own numeral; any other value, such as 1, 0 or 6, falls back
        // to the default.
        switch (star) {
            case 2:
                stage = "二";
                break;
            case 3:
                stage = "三";
                break;
            case 4:
                stage = "四";
                break;
            case 5:
                stage = "五";
                break;
            default:
                stage = "一";
                break;
        }

        titleView.setText(getResources().getString(R.string.stage_name_str, stage));
        awardView.setText(getResources().getString(R.string.stage_award_str, award));
        // The raw star count is used as the drawable level, even when it is outside 2 to 5.
        nameView.setImageLevel(star);
        wordView.setImageLevel(star);
    }

    public StageGetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StageGetLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StageGetLayout(Context context, int star, int award, CloseListener listener) {
        super(context);
        // initViews must run before setData, which writes into the inflated views.
        initViews();
        setData(star, award);
        setCloseListener(listener);
    }
}
