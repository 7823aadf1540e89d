/*
 * Keeps the gift pager's page indicator in step with the selected page and redraws every page's
 * grid; the scrolling callbacks do nothing.
 */
package app.dating.ui;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.cysaro.plugin.body.ui.belmezo.GiftActivity;

public
class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    private final GiftActivity giftActivity;
    public GiftPageChangeListener(GiftActivity giftActivity) {
        super();
        this.giftActivity = giftActivity;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The indicator call sits inside the loop, so it runs once per grid, and not at all if the
        // container holds none.
        for(Object obj: GiftActivity.getPagerAdapter(giftActivity).getContainer()) {
            GiftActivity.getIndicator(giftActivity).selectPage(position);
            GridView gridView = (GridView)obj;
            // Each container entry must be a GridView whose adapter is a GiftItemAdapter, or the
            // casts throw.
            GiftActivity.GiftPagerAdapter.GiftItemAdapter giftItemAdapter = (GiftActivity.GiftPagerAdapter.GiftItemAdapter)
                    gridView.getAdapter();
            giftItemAdapter.notifyDataSetChanged();
        }
    }
}
