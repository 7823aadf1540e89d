/*
 * Full-screen, swipeable viewer for a list of image URLs passed in the "listphoto" extra, opened
 * at the index in "p". onCreate reads the display size and the extras, pre-inflates one page per
 * photo and hands them to the pager. Each page pairs a low-resolution Fresco request with a full
 * one whose postprocessor scales the bitmap and sends it, with the page's views, to
 * PhotoDetailHandler as message 100. If loading fails, the request is repeated once at half screen
 * size. The back button returns the list to the caller as the result.
 */
package com.cysaro.plugin.body.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.ui.BaseActivity;
import com.cysaro.plugin.body.utils.photoview.HackyViewPager;
import com.cysaro.plugin.body.utils.photoview.PhotoView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import plugin.mine.PhotoDetailHandler;
import app.util2.BitmapScaler;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PhotoDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Holds one pre-inflated page per photo at the same index as photoList, and the adapter hands
     * out these same objects instead of inflating on demand.
     */
    public List<View> views;
    public HackyViewPager mViewPager;
    public PhotoPagerAdapter pagerAdapter;
    public int currentIndex = 0;
    public LinearLayout backLayout;
    public TextView titleText;
    public ArrayList<String> photoList;
    /**
     * Holds the longer display side, and mScreenHeight holds the shorter, whatever the
     * orientation: a 1080x1920 portrait screen gives 1920 and 1080.
     */
    public int mScreenWidth;
    public int mScreenHeight;

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.yh_user_photo_detail_back_ly);
        titleText = (TextView) findViewById(R.id.yh_user_photo_detail_top_tx);
        mViewPager = (HackyViewPager) findViewById(R.id.yh_user_photo_detail_viewpager);
        // The result is set before finish so the caller receives the list.
        backLayout.setOnClickListener(v -> {
            returnResult();
            finish();
        });
    }

    private void initPager() {
        views = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        // Every page is inflated up front, so getCount equals the photo count and an empty list
        // gives a pager with no pages.
        for (int i = 0; i < photoList.size(); i++) {
            View view = inflater.inflate(R.layout.activity_full_image_item, null);
            views.add(view);
        }
        // Keeps one neighbour on each side instantiated, so their images begin loading before they
        // are swiped into view.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageMargin(1);
        pagerAdapter = new PhotoPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        // The listener is attached after the initial item is set, so the starting title comes from
        // the updateTitle call in onCreate and not from onPageSelected.
        mViewPager.setCurrentItem(currentIndex);
        mViewPager.setOnPageChangeListener(this);
    }

    private void updateTitle() {
        // The index is zero-based, so index 2 of 5 photos shows "3/5".
        titleText.setText((currentIndex + 1) + "/" + photoList.size());
    }

    public void returnResult() {
        Intent data = new Intent();
        data.putExtra("listphoto", photoList);
        setResult(RESULT_OK, data);
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        setContentView(R.layout.activity_full_image);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        mScreenWidth = width > height ? width : height;
        mScreenHeight = width > height ? height : width;
        photoList = (ArrayList<String>) getIntent().getSerializableExtra("listphoto");
        // Defaults to the first photo, and the value is not range-checked against the list here.
        currentIndex = getIntent().getIntExtra("p", 0);
        initView();
        initPager();
        updateTitle();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (null != mViewPager) {
            mViewPager.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        updateTitle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Packs the list and start index under the same keys that onCreate reads back.
     */
    public static void startWithList(Activity activity, ArrayList<String> photos, int position) {
        Intent i = new Intent(activity, PhotoDetailActivity.class);
        i.putExtra("listphoto", photos);
        i.putExtra("p", position);
        activity.startActivity(i);
    }

    /**
     * Wraps a single photo in a one-element list opened at index 0.
     */
    public static void startWithPhoto(Activity activity, String photo) {
        ArrayList<String> items = new ArrayList<>();
        items.add(photo);
        startWithList(activity, items, 0);
    }

    public class PhotoPagerAdapter extends PagerAdapter {
        public Handler handler;

        public PhotoPagerAdapter() {
            handler = new PhotoDetailHandler(this);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the pager only, and it stays in views so the same page is
            // reused if the position is instantiated again.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            System.out.println("pos:" + position);
            View v = views.get(position);
            ImageView limg = v.findViewById(R.id.yh_user_photo_detail_item_loading);
            PhotoView pimg  = v.findViewById(R.id.yh_user_photo_detail_item_img);
            SimpleDraweeView simg = v.findViewById(R.id.yh_user_photo_detail_item_sdvimg);
            simg.setVisibility(View.VISIBLE);
            // This URI serves as the low-resolution request and as the retry source, while
            // request2 loads the same URL through the scaling postprocessor.
            final Uri uri = Uri.parse(StringUtils.ensureHttpUrl(photoList.get(position)));
            ImageRequest request2 = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(StringUtils.ensureHttpUrl(photoList.get(position))))
                    .setPostprocessor(new PhotoPostprocessor(pimg,simg,limg)).build();
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(new PhotoLoadListener(limg,simg,uri,pimg))
                    .setLowResImageRequest(ImageRequest.fromUri(uri))
                    .setImageRequest(request2)
                    .setOldController(simg.getController());
            simg.setController(controller.build());
            container.addView(views.get(position));
            return views.get(position);
        }

        /**
         * Tracks one page's load: it runs the loading animation and, on failure, reissues the
         * request smaller.
         */
        class PhotoLoadListener extends BaseControllerListener<ImageInfo> {
            public PhotoView photoView;
            public SimpleDraweeView draweeView;
            public ImageView loadingView;
            //准备好动画对象
            public AnimationDrawable loadingAnimation;
            public Uri uri;
            public PhotoLoadListener(ImageView loadingView, SimpleDraweeView draweeView,Uri uri,PhotoView photoView) {
                this.loadingView = loadingView;
                this.draweeView = draweeView;
                this.uri = uri;
                this.photoView = photoView;
                //准备好动画对象
                this.loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
                if (loadingView.getVisibility() == View.VISIBLE) {
                    //外部View可见时才启动动画
                    loadingAnimation.start();
                }
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                loadingAnimation.stop();
                loadingView.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(String id, Throwable throwable) {
                //加载失败就把动画停止，进度条隐藏掉，重新加载
                loadingAnimation.stop();
                loadingView.setVisibility(View.GONE);
                // The retry is capped at half the screen, for example 960x540 on a 1920x1080
                // display. The new controller has no listener, so a second failure is not retried.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(mScreenWidth/2, mScreenHeight/2))
                        .setPostprocessor(new PhotoPostprocessor(photoView,draweeView,loadingView)).build();//进行小图加载
                AbstractDraweeController  controller1 = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(draweeView.getController())
                        .build();
                draweeView.setController(controller1);
            }

        }

        /**
         * Scales each decoded bitmap to fit the screen and hands the result, with the page's
         * views, to the adapter's handler rather than drawing it here.
         */
        class PhotoPostprocessor extends BasePostprocessor {
            public PhotoView photoView;
            public SimpleDraweeView draweeView;
            public ImageView loadingView;
            public PhotoPostprocessor(PhotoView photoView,SimpleDraweeView draweeView,ImageView loadingView) {
                this.photoView = photoView;
                this.draweeView = draweeView;
                this.loadingView = loadingView;
            }

            @Override
            public void process(Bitmap bitmap) {
                int maxWidth = mScreenWidth;
                int maxHeight = mScreenHeight;
                int textureSize = BitmapScaler.getMaxTextureSize();
                // If either side exceeds the GPU texture limit, the longer side's bound becomes
                // that limit. For example, with a limit of 4096, a 5000x3000 bitmap gets maxWidth
                // 4096 while maxHeight stays at the screen's short side.
                if (bitmap.getWidth() > textureSize || bitmap.getHeight() > textureSize) {
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        maxWidth = textureSize;
                    } else {
                        maxHeight = textureSize;
                    }
                }
                Bitmap bitmap2 = BitmapScaler.scaleBitmap(bitmap,maxWidth, maxHeight);
                // The keys "pimg", "bitmap", "simg" and "limg" are what the handler receives in
                // the message object, so they must stay in step with it.
                ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
                //map记录所需要的View对象
                map.put("pimg", photoView);
                map.put("bitmap",bitmap2);
                map.put("simg",draweeView);
                map.put("limg",loadingView);
                handler.obtainMessage(100,map).sendToTarget();
            }

            @Override
            public String getName() {
                return "redMeshPostprocessor";
            }
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }
    }
}
