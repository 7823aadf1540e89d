/*
 * Connects pull-to-refresh on the local list to the fragment's refresh method and ignores the
 * refresh layout passed in.
 */
package app.local;

import com.valleza.indin.module.local.LocalFragment;

public final class LocalRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public final LocalFragment fragment;

    public LocalRefreshListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        fragment.refresh();
    }
}
