package com.valleza.indin.module.video.gsy_video;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseActivity;
import com.valleza.indin.widget.SampleCoverVideo;
import com.valleza.indin.widget.imageloader.ImageLoader;

import app.video.fullscreen.FullScreenBackClickListener;

import app.sdk.analytics.AnalyticsAgent;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
        bv = {1, 0, 3},
        d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0007\u0018\0 \u000e2\u00020\u0001:\u0001\u000eB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0007\u001a\u00020\bH\u0002J\b\u0010\t\u001a\u00020\bH\u0014J\b\u0010\n\u001a\u00020\bH\u0016J\b\u0010\u000b\u001a\u00020\bH\u0014J\b\u0010\f\u001a\u00020\bH\u0014J\b\u0010\r\u001a\u00020\bH\u0014R\u0014\u0010\u0003\u001a\u00020\u00048TX\u0094\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000f",
        d2 = {"Lcom/valleza/indin/module/video/gsy_video/FullScreenVideoActivity;", "Lcom/valleza/indin/base/BaseActivity;", "()V", "layoutId", "", "getLayoutId", "()I", "initVideo", "", "initView", "onBackPressed", "onDestroy", "onPause", "onResume", "Companion", "app_camshowRelease"},
        k = 1,
        mv = {1, 1, 13}
)
public final class FullScreenVideoActivity extends BaseActivity {
    public static final FullScreenVideoActivity.Companion Companion = new FullScreenVideoActivity.Companion();
    @NotNull
    public static final String IMAGE = "image";
    @NotNull
    public static final String VIDEO = "video";

    private final void initVideo() {
        String imageUrl = this.getIntent().getStringExtra("image");
        String videoUrl = this.getIntent().getStringExtra("video");
        if (imageUrl != null) {
            ImageView thumbImage = new ImageView(this);
            thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().load(imageUrl).with(this).into(thumbImage);
            SampleCoverVideo thumbPlayer = (SampleCoverVideo)this.findViewById(R.id.videoPlayer);
            thumbPlayer.setThumbImageView(thumbImage);
        }

        SampleCoverVideo videoPlayer = (SampleCoverVideo)this.findViewById(R.id.videoPlayer);
        if (videoUrl == null) {
            videoUrl = "";
        }

        videoPlayer.setUp(videoUrl, false, "");
        videoPlayer = (SampleCoverVideo)this.findViewById(R.id.videoPlayer);
        TextView titleTextView = videoPlayer.getTitleTextView();
        titleTextView.setVisibility(8);
        videoPlayer = (SampleCoverVideo)this.findViewById(R.id.videoPlayer);
        ImageView backButton = videoPlayer.getBackButton();
        backButton.setVisibility(0);
        videoPlayer = (SampleCoverVideo)this.findViewById(R.id.videoPlayer);
        videoPlayer.getBackButton().setOnClickListener(new FullScreenBackClickListener(this));
        ((SampleCoverVideo)this.findViewById(R.id.videoPlayer)).startPlayLogic(this);
    }

    @Override
    public void initView() {
        super.initView();
        this.initVideo();
    }

    @Override
    public void onBackPressed() {
        ((SampleCoverVideo)this.findViewById(R.id.videoPlayer)).setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsAgent.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((SampleCoverVideo)this.findViewById(R.id.videoPlayer)).onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SampleCoverVideo)this.findViewById(R.id.videoPlayer)).onVideoResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_screen_video;
    }

    public static final class Companion {
        public final void start(@NotNull Context context, @NotNull String imagUrl, @NotNull String videoUrl) {
            Intent intent = new Intent(context, FullScreenVideoActivity.class);
            intent.putExtra("image", imagUrl);
            intent.putExtra("video", videoUrl);
            context.startActivity(intent);
        }
    }
}
