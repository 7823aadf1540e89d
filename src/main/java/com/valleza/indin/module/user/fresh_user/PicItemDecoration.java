/*
 * Adds a right-side gap after every RecyclerView item, converting the dp spacing from the
 * constructor to pixels with the item view's context on each layout pass.
 */
package com.valleza.indin.module.user.fresh_user;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util.DisplayUtils;

public class PicItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Value in dp, not pixels; for example, 8 is passed through dp2px on every offset request.
     */
    public int spacing;

    public PicItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = DisplayUtils.dp2px(view.getContext(), spacing);
    }
}
