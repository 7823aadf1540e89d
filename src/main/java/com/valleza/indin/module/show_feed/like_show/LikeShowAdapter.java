/*
 * Binds each LikeShowBean to a row by showing the user's name, signature, age and avatar, then
 * sets up that row's video player and registers click listeners for six child views. Two adapter
 * fields steer video setup across calls to convert. notifyPosition makes the next bind of one
 * position skip player setup. isPlaying makes the next row whose player is set up start playback
 * at once, then turns itself off.
 */
package com.valleza.indin.module.show_feed.like_show;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.LikeShowBean;
import com.valleza.indin.widget.SampleCoverVideo;
import com.valleza.indin.widget.imageloader.ImageLoader;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.analytics2.AnalyticsFacade;
import app.showfeed.likeshow.LikeShowVideoAutoCompleteListener;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 给Show用的Adapter
 */
public final class LikeShowAdapter extends BaseQuickAdapter<LikeShowBean, BaseViewHolder> {

    public static final Companion Companion;

    @NotNull
    public static String TAG;

    static {
        // Each player set up in convert is given this value as its play tag.
        TAG = "LikeShowList";
        Companion = new Companion();
        TAG = "LikeShowList";
    }

    /**
     * 当前可见的显示
     * 当前播放第一个
     */
    public boolean isPlaying;

    /**
     * The flag is read and cleared by convert, so after setPlaying(true) at most one later bind
     * starts playback.
     */
    public final boolean isPlaying() {
        return isPlaying;
    }

    public final void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * 标记下次刷新时不重新初始化视频的position
     */
    public final void notifyItem(int position) {
        notifyPosition = position;
    }

    /**
     * 用于刷新的position
     */
    public int notifyPosition = -1;

    /**
     * GSYVideoType.setShowType is a static setting, so it applies to every GSY player in the
     * process, not only this adapter's.
     */
    public LikeShowAdapter(int layoutResId) {
        super(layoutResId);

        /**
         * 这里要注意一下了，项目里只用一种渲染模式
         */
        GSYVideoType.setShowType(4);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable LikeShowBean item) {
        // Without a holder or an item there is nothing to bind, so the row keeps whatever it
        // showed before.
        if (item == null || helper == null) {
            return;
        }

        /**
         * 用于显示用户的信息
         * name,url,Sign ,age
         */
        helper.setText(R.id.tv_name_show, item.getUsernickname())
                .setText(R.id.tv_signature_show, item.getSignature())
                .setText(R.id.tv_age_show, String.valueOf(item.getAge()));
        // The default header image shows both while the avatar loads and if it fails.
        ImageLoader.getInstance()
                .load(item.getHead_url())
                .with(mContext)
                .error(R.drawable.header_default)
                .placeholder(R.drawable.header_default)
                .into(helper.getView(R.id.iv_pic_show));

        /**
         * 在这里用于初始化Video 并控制自动播放
         */
        if (helper.getAdapterPosition() == notifyPosition) {
            // The marker is single-use. After notifyItem(3), the next bind of position 3 keeps the
            // current player and resets the marker to -1, so the bind after that sets the player
            // up again.
            notifyPosition = -1;
        } else {
            // 用ObjectRef把播放器的引用交给回调监听
            final Ref.ObjectRef videoPlayer = new Ref.ObjectRef<>();
            // The listener gets the ObjectRef rather than the view itself, and it reads the player
            // through the ref's element.
            videoPlayer.element = (SampleCoverVideo) helper.getView(R.id.sample_video);

            // 视频封面图
            final ImageView imageViewCover = new ImageView(mContext);
            // A new cover ImageView is built on every bind that sets up the player, and the row's
            // shot image is loaded into it.
            imageViewCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance()
                    .load(item.getVideoShotIMG())
                    .with(mContext)
                    .into(imageViewCover);

            ((SampleCoverVideo) videoPlayer.element).setThumbImageView(imageViewCover);
            //得出视频的真实链接，然后填充进去
            ((SampleCoverVideo) videoPlayer.element).setUp(item.getVideoFile(), true, "");
            //隐藏返回按钮和标题
            ((SampleCoverVideo) videoPlayer.element).getBackButton().setVisibility(View.GONE);
            ((SampleCoverVideo) videoPlayer.element).getTitleTextView().setVisibility(View.GONE);

            //设置播放的位置和Tag
            ((SampleCoverVideo) videoPlayer.element).setPlayPosition(helper.getAdapterPosition());
            ((SampleCoverVideo) videoPlayer.element).setPlayTag(TAG);
            //设置播放回调监听
            ((SampleCoverVideo) videoPlayer.element).setVideoAllCallBack(new LikeShowVideoAutoCompleteListener(videoPlayer));

            // The flag is cleared before playback starts. If setPlaying(true) is followed by binds
            // of rows 0, 1 and 2, only row 0 starts playing.
            if (isPlaying) {
                // 如果当前是可见Item直接播放
                isPlaying = false;
                // The analytics play-start event is sent just before the player starts.
                AnalyticsFacade.onPlayStart();
                ((SampleCoverVideo) videoPlayer.element).startPlayLogic(mContext);
            }
        }

        //功能组件
        helper.addOnClickListener(R.id.iv_like_show)
                .addOnClickListener(R.id.iv_voice_show)
                .addOnClickListener(R.id.iv_video_show)
                .addOnClickListener(R.id.iv_message_show)
                .addOnClickListener(R.id.iv_pic_show)
                .addOnClickListener(R.id.iv_more_action);
    }

    /**
     * getTag reads the static TAG when it is called, so it returns any value assigned to TAG
     * later.
     */
    public static final class Companion {

        @NotNull
        public final String getTag() {
            return LikeShowAdapter.TAG;
        }

        public Companion() {
        }
    }
}
