/*
 * Produces one bitmap for an Observable: a single frame taken from the guide video's URL, followed
 * by completion.
 */
package app.video.guide;

import android.graphics.Bitmap;

import com.valleza.indin.model.entity.GuideVideoBean;
import com.valleza.indin.module.video.GuideVideoActivity;

import app.media.VideoFrameUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.jetbrains.annotations.NotNull;

public final class VideoBitmapEmitter implements ObservableOnSubscribe<Bitmap> {
    private final GuideVideoActivity activity;

    @Override
    public final void subscribe(@NotNull ObservableEmitter<Bitmap> it) {
        final GuideVideoBean guideVideoBean = activity.guideVideoBean;
        // guideVideoBean is read when subscribed, not when the emitter is built, and the frame is
        // extracted inside subscribe, so this work runs on the subscription's scheduler.
        final Bitmap bitmap = VideoFrameUtils.getVideoFrame(guideVideoBean.getVideoUrl());
        it.onNext(bitmap);
        it.onComplete();
    }

    public VideoBitmapEmitter(GuideVideoActivity activity) {
        this.activity = activity;
    }
}
