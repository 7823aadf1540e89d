package com.valleza.indin.module.like;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Tab taps need nothing beyond the page switch the tab layout does itself.
 */
public final class EmptyLikeListener implements OnTabSelectListener {
    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }
}
