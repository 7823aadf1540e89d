package app.local;

import com.valleza.indin.module.local.LocalFragment;

public final class LocalRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public final LocalFragment $outer;

    public LocalRefreshListener(LocalFragment $outer) {
        this.$outer = $outer;
    }

    /**
     * Ignores the layout argument and delegates to the fragment's refresh.
     */
    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        $outer.refresh();
    }
}
