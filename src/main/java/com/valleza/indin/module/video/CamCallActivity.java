/*
 * Runs a video call screen on the app's MVP base activity. initData reads the caller's details
 * from intent extras, shows the avatar and nickname, starts a looping ring from the assets and
 * posts an end-call runnable on mHandler. stopVideoCall is the shared exit path: optional
 * presenter feedback, a toast, a one-shot cancel tone and a local chat message to targetId.
 * mMediaPlayer holds one player, replaced by each new tone and released in onDestroy along with
 * the handler's pending callbacks.
 */
package com.valleza.indin.module.video;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.MobclickEvents;
import app.media.StatusBarHelper;
import app.video.guide.CallContract;
import app.video.guide.CallContractPresenter;
import app.video.guide.CallVipClickListener;
import app.video.guide.EndCallRunnable;
import app.video.guide.HangUpClickListener;
import app.video.guide.MediaCompletionListener;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.widget.imageloader.ImageLoader;
import com.gyf.barlibrary.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：视频通话
 */
public final class CamCallActivity extends BaseMvpActivity<CallContract.Presenter> implements CallContract.View2 {
    public static final Companion Companion = new Companion();

    @NotNull
    public static final String VIDEO_CALL_MP3 = "ring.mp3";
    @NotNull
    public static final String VIDEO_CALL_REFUSE_MP3 = "cancel.mp3";

    public String targetId;
    public String localVideoPath;
    public String videoUrl;
    public String nickName;
    public String headImgUrl;
    /**
     * From the call_type extra, default 1; only 2 together with a non-empty localVideoPath adds
     * the second analytics event in startMultiMedia.
     */
    public int mCallType;
    /**
     * Seconds until the end-call runnable fires, from the call_time extra with default 45, which
     * becomes a 45 * 1000 = 45000 ms delay.
     */
    public int mCallTime;
    /**
     * The one player in use; startMediaPlayer replaces it and stopMediaPlayer releases it and sets
     * it back to null.
     */
    public MediaPlayer mMediaPlayer;

    /**
     * Created with the activity, so it posts to the main thread's looper; onDestroy removes
     * everything still queued on it.
     */
    public final Handler mHandler = new Handler();

    /**
     * Adds a local text message to the private conversation, with targetId as both target and
     * sender: the refuse text when isActive, the other-refuse text otherwise. Its extra is the
     * JSON {"extracall":"/video"}, or null if building it throws.
     */
    private final void insertMessage(boolean isActive) {
        String extras;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("extracall", "/video");
            extras = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            extras = null;
        }

        if (isActive) {
            io.rong.message.TextMessage textMessage = TextMessage.obtain(getString(R.string.video_call_message_refuse));
            textMessage.setExtra(extras);
            RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, targetId, this.targetId, textMessage, null);
        } else {
            io.rong.message.TextMessage textMessage1 = TextMessage.obtain(getString(R.string.video_call_message_other_refuse));
            textMessage1.setExtra(extras);
            RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, targetId, targetId, textMessage1, null);
        }
    }

    /**
     * Always stops the current player first, then prepares the asset synchronously and starts it.
     * On IOException the completion listener is called by hand, so a caller waiting for a one-shot
     * tone still gets its callback, e.g. when cancel.mp3 cannot be opened.
     */
    private final void startMediaPlayer(String audioPath, boolean isLoop, MediaPlayer.OnCompletionListener onCompletionListener) {
        this.stopMediaPlayer();

        try {
            this.mMediaPlayer = new MediaPlayer();
            MediaPlayer mediaPlayer = this.mMediaPlayer;
            if (mediaPlayer != null) {
                AssetFileDescriptor fileDescriptor = this.getAssets().openFd(audioPath);
                try {
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    mediaPlayer.setLooping(isLoop);
                    mediaPlayer.setOnCompletionListener(onCompletionListener);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } finally {
                    fileDescriptor.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this.mMediaPlayer);
            }
        }

    }

    private final void startMultiMedia(int callType, String localVideoPath) {
        MobclickEvents.qaVideoShow();
        startMediaPlayer("ring.mp3", true, null);
        if (callType == 2 && !TextUtils.isEmpty(localVideoPath)) {
            MobclickEvents.qaVideoPlusShow();
        }

    }

    /**
     * With no player it only resets the field; otherwise stop then release, after which the
     * instance cannot be restarted, hence the null.
     */
    private final void stopMediaPlayer() {
        if (this.mMediaPlayer != null) {
            MediaPlayer mediaPlayer = this.mMediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }

            mediaPlayer = this.mMediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }

        this.mMediaPlayer = (MediaPlayer) null;
    }

    /**
     * isActive picks this side's refusal texts or the other side's for both the toast and the chat
     * message. needFeedback with a non-null targetId first asks the presenter, if any, to submit
     * feedback. The cancel tone plays once, and its end or a failure to open it goes to
     * MediaCompletionListener.
     */
    public final void stopVideoCall(boolean isActive, boolean needFeedback) {
        if (needFeedback && this.targetId != null) {
            CallContract.Presenter presenter = this.getMPresenter();
            if (presenter != null) {
                presenter.submitFeedback(this.targetId);
            }
        }

        String message = this.getString(isActive ? R.string.video_call_refuse_tips : R.string.video_call_other_refuse_tips);
        this.shortToast(message);
        this.startMediaPlayer("cancel.mp3", false, new MediaCompletionListener(this));
        this.insertMessage(isActive);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.setTransparent(this);
    }

    @Override
    public void setListener() {
        TextView minimizeTV = (TextView) this.findViewById(R.id.yh_conversation_video_call_refuse_tv);
        minimizeTV.setOnClickListener(new HangUpClickListener(this));
        TextView yh_conversation_video_call_receive_tv = (TextView) this.findViewById(R.id.yh_conversation_video_call_receive_tv);
        yh_conversation_video_call_receive_tv.setOnClickListener(new CallVipClickListener(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Absent string extras stay null; call_time and call_type fall back to 45 and 1.
        this.headImgUrl = this.getIntent().getStringExtra("head_img_url");
        this.nickName = this.getIntent().getStringExtra("nick_name");
        this.targetId = this.getIntent().getStringExtra("user_id");
        this.mCallTime = this.getIntent().getIntExtra("call_time", 45);
        this.mCallType = this.getIntent().getIntExtra("call_type", 1);
        this.videoUrl = this.getIntent().getStringExtra("video_url");
        this.localVideoPath = this.getIntent().getStringExtra("localVideoPath");
        ImageLoader.getInstance()
                .load(this.headImgUrl)
                .placeholder(R.drawable.header_default)
                .error(R.drawable.header_default)
                .with(this).into((CircleImageView) this
                        .findViewById(R.id.civ_header));
        ImageLoader.getInstance()
                .load(this.headImgUrl)
                .with(this).into((ImageView) this.findViewById(R.id.yh_message_video_call_header_bg_img));
        TextView yh_message_video_call_header_title = (TextView) this.findViewById(R.id.yh_message_video_call_header_title);
        yh_message_video_call_header_title.setText(this.nickName);
        this.startMultiMedia(this.mCallType, this.localVideoPath);
        // startMediaPlayer first stops the ring started inside startMultiMedia, so this restarts
        // it instead of playing two at once.
        this.startMediaPlayer("ring.mp3", true, null);
        // ends the call once the call time (in seconds) has passed
        this.mHandler.postDelayed(new EndCallRunnable(this), (long) (this.mCallTime * 1000));
    }

    /**
     * Left empty, so the back key does not close the call screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Stops the tone and drops the pending end-call runnable so neither outlives the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopMediaPlayer();
        this.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    @NotNull
    public CallContract.Presenter createPresenter() {
        return new CallContractPresenter();
    }

    /**
     * Ends the call with the other side's refusal texts and no feedback request.
     */
    @Override
    public void onReceiverBuyVipEvent() {
        this.stopVideoCall(false, false);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
