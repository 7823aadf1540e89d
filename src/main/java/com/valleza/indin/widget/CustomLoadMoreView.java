package com.valleza.indin.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.valleza.indin.R;

/**
 * The paging footer of the nearby list: a spinner with a label while the next page loads, a line of
 * text when loading failed or when there is nothing more.
 */
public final class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
