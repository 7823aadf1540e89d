/*
 * Plays one video full screen from a URI passed in the intent by launch, along with a thumbnail
 * URL and a position label. The thumbnail and a looping loading animation show until the player is
 * prepared; then both are hidden and playback starts. Tapping the playing video pauses it and
 * saves the position, and the play button seeks back to that position before it resumes; onPause
 * and onResume do the same unless playback has completed. A VideoSizeListener gets this instance,
 * the static setters store the video size and ratio, and adjustVideoSize fits the view to the
 * screen.
 */
package com.cysaro.plugin.body.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.ui.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import image.fresco.ImageLoaderHolder;
import plugin.mine.VideoSizeListener;

public class VideoDetailActivity extends BaseActivity {

    public FullScreenVideoView videoView = null;
    public ImageView playButton = null;
    public SimpleDraweeView thumbView = null;
    public ImageView mLoadingView = null;
    public ImageView backButton = null;
    public TextView indexText = null;

    /**
     * True while a saved position is waiting to be resumed; cleared by the play button and by
     * onResume once they seek back.
     */
    public boolean wasPaused;
    /**
     * Set when playback ends, which keeps onPause and onDestroy from pausing a finished video.
     */
    public boolean completed = false;
    public int pausePosition;
    public int viewWidth, viewHeight;
    public int mVideoWidth, mVideoHeight;
    public float scale;
    public AnimationDrawable loadingAnimation = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_video_detail);
        String videoPath = getIntent().getStringExtra("uri");
        playButton = (ImageView) findViewById(R.id.video_detail_play);
        videoView = (FullScreenVideoView) findViewById(R.id.video_detail_vv);
        thumbView = (SimpleDraweeView) findViewById(R.id.video_detail_pic);
        mLoadingView = (ImageView) findViewById(R.id.video_detail_loading);

        loadingAnimation = (AnimationDrawable) mLoadingView.getDrawable();
        mLoadingView.setVisibility(View.VISIBLE);
        // Loops the loading frames until onPrepared stops them.
        loadingAnimation.setOneShot(false);
        loadingAnimation.start();

        playButton.setOnClickListener(v -> {
            // Seeks back only after a tap-pause or onPause; after completion the video starts
            // again without a seek.
            if (wasPaused) {
                wasPaused = false;
                videoView.seekTo(pausePosition);
            }
            completed = false;
            videoView.start();
            playButton.setVisibility(View.GONE);
        });
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setOnCompletionListener(mp -> {
            completed = true;
            playButton.setVisibility(View.VISIBLE);
        });
        videoView.setOnPreparedListener(mp -> {
            loadingAnimation.stop();
            mLoadingView.setVisibility(View.GONE);
            thumbView.setVisibility(View.GONE);
            // The size listener is attached only once the media player exists.
            mp.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            videoView.start();
        });

        ImageLoaderHolder.getInstance().displayImage(thumbView, getIntent().getStringExtra("thumb"));
        thumbView.setVisibility(View.VISIBLE);

        backButton = (ImageView) findViewById(R.id.video_detail_back);
        backButton.setOnClickListener(v -> finish());
        indexText = (TextView) findViewById(R.id.video_detail_index_tv);
        int count = getIntent().getIntExtra("count", 0), index = getIntent().getIntExtra("index", 0);
        // The index is shown as passed, with no offset: index 2 and count 5 read "2/5".
        indexText.setText((index) + "/" + count);

        videoView.setOnClickListener(v -> {
            // Taps while paused do nothing here; the play button resumes.
            if (videoView.isPlaying()) {
                wasPaused = true;
                pausePosition = videoView.getCurrentPosition();
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!completed) {
            videoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the position so that onResume can continue from it; a completed video is left
        // alone.
        if (!completed) {
            wasPaused = true;
            pausePosition = videoView.getCurrentPosition();
            videoView.pause();
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes automatically only if a pause was recorded, whether by onPause or by a tap.
        if (wasPaused) {
            wasPaused = false;
            videoView.seekTo(pausePosition);
            videoView.start();
            playButton.setVisibility(View.GONE);
        }
    }

    public static int setVideoWidth(VideoDetailActivity vda, int width) {
        vda.mVideoWidth = width;
        return width;
    }

    public static int setVideoHeight(VideoDetailActivity vda, int height) {
        vda.mVideoHeight = height;
        return height;
    }

    public static int getVideoWidth(VideoDetailActivity vda) {
        return vda.mVideoWidth;
    }

    public static int getVideoHeight(VideoDetailActivity vda) {
        return vda.mVideoHeight;
    }

    /**
     * Stores the width-to-height ratio that adjustVideoSize uses.
     */
    public static float setAspectRatio(VideoDetailActivity vda, float scale) {
        vda.scale = scale;
        return scale;
    }

    public void adjustVideoSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int vw = dm.widthPixels, vh = dm.heightPixels;
        // This is the screen's width-to-height ratio, compared with the stored video ratio in
        // scale.
        float videoAspectRatio = (float) vw / vh;

        // On a 1080x1920 screen (0.5625), a scale of 16/9 fills the width at 1080 x 607, while a
        // scale of 0.5 fills the height at 960 x 1920.
        if (videoAspectRatio > scale) {
            // 拿高度来算宽度，刚好下边接触屏幕底
            viewHeight = vh;
            viewWidth = (int) (viewHeight * scale);
        } else {
            // 拿宽度算高度，刚好左右接触边界
            viewWidth = vw;
            viewHeight = (int) (viewWidth / scale);
        }
        videoView.setMeasure(viewWidth, viewHeight);
        videoView.requestLayout();
    }

    /**
     * The extras written here are the keys that onCreate reads back.
     */
    public static void launch(Activity act, String uri, String thumb, int count, int index) {
        Intent intent = new Intent(act, VideoDetailActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("thumb", thumb);
        intent.putExtra("count", count);
        intent.putExtra("index", index);
        act.startActivity(intent);
    }
}
