/*
 * Forwards a click on a pager item to the adapter's callback, passing the clicked view and the
 * position fixed at construction.
 */
package app.photo;

import android.view.View;

import com.valleza.indin.module.photo.ImagePagerAdapter;

public class ImagePagerClickListener implements View.OnClickListener{
    public final ImagePagerAdapter adapter;
    public final int position;

    public ImagePagerClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        // getCallback is read twice, and a null callback means the click is ignored.
        if ( ImagePagerAdapter.getCallback(adapter) != null) {
            ImagePagerAdapter.getCallback(adapter).onItemClick(it, position);
        }
    }
}
