package com.valleza.indin.module.video.gsy_video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseActivity;
import com.valleza.indin.widget.SampleCoverVideo;
import com.valleza.indin.widget.imageloader.ImageLoader;

import app.video.fullscreen.FullScreenBackClickListener;

import com.shuyu.gsyvideoplayer.GSYVideoManager;


import org.jetbrains.annotations.NotNull;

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
        titleTextView.setVisibility(View.GONE);
        videoPlayer = (SampleCoverVideo)this.findViewById(R.id.videoPlayer);
        ImageView backButton = videoPlayer.getBackButton();
        backButton.setVisibility(View.VISIBLE);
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
        GSYVideoManager.releaseAllVideos();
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
