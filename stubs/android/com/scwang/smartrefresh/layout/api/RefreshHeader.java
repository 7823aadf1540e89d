// Stand-in for SmartRefreshLayout 1.x's api.RefreshHeader (not served): the view shown above the content
// while it is pulled down and refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
