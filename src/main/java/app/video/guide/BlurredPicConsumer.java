/*
 * Takes one bitmap and shows it twice on the guide video activity: unchanged in videoPic and
 * blurred in videoBlurryPic.
 */
package app.video.guide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valleza.indin.R;
import com.valleza.indin.module.video.GuideVideoActivity;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 生成模糊背景图
 */
public final class BlurredPicConsumer implements io.reactivex.functions.Consumer<Bitmap> {
    private final GuideVideoActivity activity;

    @Override
    public final void accept(Bitmap it) {
        // Glide requires into on the main thread, so the stream feeding this consumer must be
        // observed there.
        Glide.with(activity)
                .load(it)
                .into((ImageView) activity.findViewById(R.id.videoPic));
        Glide.with(activity)
                .load(it)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 2)))
                .into((ImageView) activity.findViewById(R.id.videoBlurryPic));
    }

    public BlurredPicConsumer(GuideVideoActivity activity) {
        this.activity = activity;
    }
}
