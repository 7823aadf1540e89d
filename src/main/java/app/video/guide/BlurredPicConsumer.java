package app.video.guide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valleza.indin.R;
import com.valleza.indin.module.video.GuideVideoActivity;

/**
 * 生成模糊背景图
 */
public final class BlurredPicConsumer<T> implements io.reactivex.functions.Consumer<Bitmap> {
    private final GuideVideoActivity activity;

    @Override
    public final void accept(Bitmap it) {
        // The same bitmap is loaded twice: unchanged into videoPic, and with an extra transform
        // into videoBlurryPic.
        f.c.a.d_2.c(activity)
                .e(it)
                .b((ImageView) activity.findViewById(R.id.videoPic));
        f.c.a.d_2.c(activity)
                .e(it)
                .b(f.c.a.h.g_2.a(new j.a.a.a.b_2(20, 2)))
                .b((ImageView) activity.findViewById(R.id.videoBlurryPic));
    }

    public BlurredPicConsumer(GuideVideoActivity activity) {
        this.activity = activity;
    }
}
