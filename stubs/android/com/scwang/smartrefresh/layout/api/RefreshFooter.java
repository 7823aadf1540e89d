// Stand-in for SmartRefreshLayout 1.x's api.RefreshFooter (not served): the view shown below the content
// while it is pulled up and loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
