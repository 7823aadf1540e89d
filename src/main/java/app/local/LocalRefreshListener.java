package app.local;

import com.valleza.indin.module.local.LocalFragment;

public final class LocalRefreshListener implements f.t.a.a.g.d_2 {
    public final LocalFragment $outer;

    public LocalRefreshListener(LocalFragment $outer) {
        this.$outer = $outer;
    }

    /**
     * Ignores the layout argument and delegates to the fragment's refresh.
     */
    @Override
    public final void c(f.t.a.a.a.l_2 layout) {
        $outer.refresh();
    }
}
