/*
 * Shows a list of image URLs as swipeable pages, one zoomable PhotoView per page, and recycles
 * page views between positions. Views that destroyItem detaches go into a shared cache, and
 * instantiateItem takes from that cache before it creates a new view. The view it returns also
 * serves as the pager's key object, which isViewFromObject checks by identity. The scale type
 * applies only to newly created views, so set it before the first page is built.
 */
package com.valleza.indin.module.photo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.photo.ImagePagerClickListener;

import com.valleza.indin.widget.imageloader.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.LinkedList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * May be null, in which case the pager shows no pages.
     */
    public final List<String> imageUrls;
    public final Context context;
    /**
     * Detached page views waiting for reuse; it grows with each destroyItem and shrinks with each
     * reuse.
     */
    public LinkedList<View> mViewCache;
    public ImageView.ScaleType scaleType;
    public OnItemClickListener callback;

    public ImagePagerAdapter(final Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        mViewCache = new LinkedList<>();
    }

    /**
     * Static accessor for the listener set through setCallback; returns null until one is set.
     */
    public static OnItemClickListener getCallback(ImagePagerAdapter adapter) {
        return adapter.callback;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The detached view is kept for reuse rather than discarded, so at most a handful of
        // PhotoViews exist at once.
        mViewCache.add(view);
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public void setScaleType(ImageView.ScaleType type) {
        this.scaleType = type;
    }

    public void setCallback(OnItemClickListener c) {
        this.callback = c;
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        //viewPager加载图片
        View view;
        // A new view gets the configured scale type, or FIT_CENTER when none was set; a reused
        // view keeps whatever scale type it was created with.
        if (mViewCache.size() == 0) {
            PhotoView imageView = new PhotoView(context);
          imageView.setScaleType(scaleType == null? ImageView.ScaleType.FIT_CENTER : this.scaleType);
            view = imageView;
            imageView.setTransitionName(imageUrls.get(position));
        } else {
            view = mViewCache.removeFirst();
        }
        ImageView imageView = (ImageView) view;
        // Set again here because a recycled view still carries the URL of the page it last showed.
        imageView.setTransitionName(imageUrls.get(position));
        ImageLoader.getInstance().load(imageUrls.get(position)).with(context).into(imageView);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fresh listener is attached on each bind so that the position it holds matches the page
        // the view now shows.
        imageView.setOnClickListener(
                new ImagePagerClickListener(this, position));
        return view;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity is enough.
        return view == object;
    }


}
