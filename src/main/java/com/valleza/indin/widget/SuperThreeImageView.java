package com.valleza.indin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valleza.indin.R;

import java.util.List;

/**
 * A row of up to three square images. setImagesList fills them from the urls in order; cells
 * past the list stay blank, and an empty list hides the row. A tap on a cell calls the
 * listener's method for that cell.
 */
public class SuperThreeImageView extends LinearLayout {

    public interface SuperThreeOnClickListener {
        void onClickOne();

        void onClickTwo();

        void onClickThree();
    }

    private final ImageView[] imageViews = new ImageView[3];
    private final int spacing;
    private SuperThreeOnClickListener listener;

    public SuperThreeImageView(Context context) {
        this(context, null);
    }

    public SuperThreeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Shows as a grey cell until the image arrives, or if it fails.
            imageView.setBackgroundResource(R.color.widget_image_placeholder);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                params.leftMargin = spacing;
            }
            imageView.setOnClickListener(new CellClick(i));
            addView(imageView, params);
            imageViews[i] = imageView;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cells are square: the height is one third of the width left after the gaps.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * 2) / 3;
        int height = cell + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setImagesList(List<String> images) {
        int size = images == null ? 0 : images.size();
        setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            if (i < size) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(images.get(i)).into(imageView);
            } else {
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setListener(SuperThreeOnClickListener listener) {
        this.listener = listener;
    }

    private class CellClick implements View.OnClickListener {
        private final int index;

        CellClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            if (index == 0) {
                listener.onClickOne();
            } else if (index == 1) {
                listener.onClickTwo();
            } else {
                listener.onClickThree();
            }
        }
    }
}
