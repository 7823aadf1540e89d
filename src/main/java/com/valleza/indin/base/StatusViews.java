package com.valleza.indin.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valleza.indin.R;

/**
 * The loading, no-data and load-failed views of a screen, each inflated into the container the
 * first time it is shown. They are see-through and pass touches on, except the retry button of
 * the load-failed view.
 */
final class StatusViews {

    private final FrameLayout container;
    private final View.OnClickListener retryClick;
    private View loadingView;
    private View noDataView;
    private View loadFailedView;

    StatusViews(FrameLayout container, View.OnClickListener retryClick) {
        this.container = container;
        this.retryClick = retryClick;
    }

    void setLoading(boolean visible) {
        loadingView = show(loadingView, R.layout.base_view_loading, visible);
    }

    void setNoData(boolean visible) {
        noDataView = show(noDataView, R.layout.base_view_no_data, visible);
    }

    void setLoadFailed(boolean visible) {
        boolean created = loadFailedView == null;
        loadFailedView = show(loadFailedView, R.layout.base_view_load_failed, visible);
        if (created && loadFailedView != null) {
            loadFailedView.findViewById(R.id.base_load_failed_retry).setOnClickListener(retryClick);
        }
    }

    private View show(View view, int layoutId, boolean visible) {
        if (view == null) {
            if (!visible || container == null) {
                return view;
            }
            view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
            container.addView(view);
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            view.bringToFront();
        }
        return view;
    }
}
