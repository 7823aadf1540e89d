/*
 * Refreshes the gift pager when the user swipes to a new page. onPageSelected walks every GridView
 * held by the activity's pager adapter, moves the page indicator to the selected position and
 * redraws each grid through its GiftGridAdapter; the scroll and scroll-state callbacks do nothing.
 */
package app.chat;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.valleza.indin.module.live.VideoGiftActivity;

/**
 * 翻页监听类
 */
public class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    public final VideoGiftActivity videoGiftActivity;
    public GiftPageChangeListener(VideoGiftActivity activity) {
        this.videoGiftActivity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(final int position) {
        // The indicator is set inside the loop, so with no grids in the container it does not
        // move. Each element must be a GridView whose adapter is a GiftGridAdapter, or the casts
        // throw.
        for (Object gridView : VideoGiftActivity.getPagerAdapter(videoGiftActivity).getContainer()) {
            VideoGiftActivity.getIndicator(videoGiftActivity).setCurrentPage(position);
            VideoGiftActivity.GiftPagerAdapter.GiftGridAdapter giftGridAdapter = (VideoGiftActivity.GiftPagerAdapter.GiftGridAdapter) ((GridView) gridView).getAdapter();
            giftGridAdapter.notifyDataSetChanged();
        }
    }
}
