/*
 * Builds each viewer page by inflating item_show_photo and loading the SecretBean's url into it.
 * The lock and play views are shown or hidden from the bean's unlock flag and type. Both buttons
 * get listeners that receive this adapter and a holder of the page's bean, shared between them.
 * getItemPosition makes every page be rebuilt, and destroyItem removes the view that
 * instantiateItem added.
 */
package com.valleza.indin.module.user.view_photos;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valleza.indin.R;
import com.valleza.indin.model.entity.SecretBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import app.photos.view.LockPhotoClickListener;
import app.photos.view.PlayVideoClickListener;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * The pages of the photo viewer: a picture each; a locked one shows the lock, which asks the
 * PhotoLockListener to unlock it, and an unlocked video shows the play button.
 */
public final class ShowPhotosAdapter extends PagerAdapter {
    private final Context context;
    private final List<SecretBean> list;
    /**
     * Null until setPhotoLockListener is called; the static getter returns it as it stands, null
     * included.
     */
    private PhotoLockListener photoLockListener;

    public interface PhotoLockListener {
        void lockPic(@NonNull SecretBean secretBean);
    }

    public ShowPhotosAdapter(Context context, List<SecretBean> list) {
        this.context = context;
        this.list = list;
    }

    public static PhotoLockListener getPhotoLockListener(ShowPhotosAdapter adapter) {
        return adapter.photoLockListener;
    }

    public void setPhotoLockListener(PhotoLockListener photoLockListener) {
        this.photoLockListener = photoLockListener;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so ViewPager never asks instantiateItem for a
        // position.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is the
        // match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_show_photo, container, false);
        // There is one holder per page, passed to both listeners, so they see the same SecretBean.
        Ref.ObjectRef secretHolder = new Ref.ObjectRef();
        secretHolder.element = list.get(position);
        SecretBean secretBean = list.get(position);
        ImageLoader.getInstance().load(secretBean.getUrl()).with(context).into((ImageView) view.findViewById(R.id.iv_photo));
        View lock = view.findViewById(R.id.iv_photo_lock);
        View play = view.findViewById(R.id.iv_photo_play);
        // Only 0 counts as locked; any other value, such as 1 or 2, hides the lock.
        boolean locked = secretBean.getIsUnlock() == 0;
        lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        lock.setOnClickListener(new LockPhotoClickListener(this, secretHolder));
        // type 1 is a picture; anything else is a video
        play.setVisibility(!locked && secretBean.getType() != 1 ? View.VISIBLE : View.GONE);
        play.setOnClickListener(new PlayVideoClickListener(this, secretHolder));
        // The page must be attached here, because ViewPager does not add the returned object
        // itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // unlocking changes a page: notifyDataSetChanged builds every page again
    @Override
    public int getItemPosition(@NonNull Object object) {
        // The cost is that each notifyDataSetChanged inflates every live page again and reloads
        // its image.
        return POSITION_NONE;
    }
}
