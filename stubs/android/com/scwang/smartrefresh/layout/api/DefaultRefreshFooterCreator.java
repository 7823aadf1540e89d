// Stand-in for SmartRefreshLayout 1.x's api.DefaultRefreshFooterCreator (not served): makes the footer of
// every SmartRefreshLayout that has none in its layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
