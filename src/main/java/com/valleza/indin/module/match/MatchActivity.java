/*
 * Runs a matching screen that plays a pulsing animation while the presenter looks for a partner.
 * The presenter reports back through showMatchedUser or showReMatchView, which switch the layout
 * into the matched or the no-match state. The user field is set by showMatchedUser and read by the
 * click handler to start a free video call. The animator is started in initData and on a rematch
 * click, and cancelled when a result arrives and in onDestroy. Other screens open this one through
 * Companion.start.
 */
package com.valleza.indin.module.match;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.MatchLiveUserBean;
import com.valleza.indin.widget.imageloader.ImageLoader;
import com.gyf.barlibrary.ImmersionBar;
import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.UserData;
import app.match.MatchAnimatorListener;
import app.match.MatchContract;
import app.match.MatchPresenterImpl;

public final class MatchActivity extends BaseMvpActivity<MatchContract.MatchPresenter> implements MatchContract.MatchView, View.OnClickListener {
    /**
     * Null until showMatchedUser stores a match; while null, the call branch in onClick does
     * nothing.
     */
    public MatchLiveUserBean user;
    /**
     * Holds a placeholder animator until initAnimtor replaces it, so the field is never null when
     * start or cancel is called.
     */
    public ValueAnimator animator = new ValueAnimator();
    public static final Companion Companion = new Companion();
    
    private final void initAnimtor() {
        // Builds a float animation from 0.7 to 1.0; each frame's value goes to a
        // MatchAnimatorListener built with this activity.
        animator = ValueAnimator.ofFloat(0.7F, 1.0F);
        animator.addUpdateListener(new MatchAnimatorListener(this));
        // Infinite reverse repeat with 500 ms per direction gives a 1000 ms pulse (0.7 to 1.0 and
        // back) that runs until cancel is called.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(500L);
    }
    
    @java.lang.Override()
    public void initData(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The animator must be built before start; a null presenter skips the match request, but
        // the pulse still plays.
        initAnimtor();
        animator.start();
        MatchContract.MatchPresenter mPresenter = getMPresenter();
        if (mPresenter != null) {
            mPresenter.scheduleRematch();
        }
    }
    
    @java.lang.Override()
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).titleBar((ImageView) findViewById(R.id.iv_back))
                .navigationBarEnable(false).init();
    }
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.Nullable()
    android.view.View v) {
        // A null view yields a null id, and the handler returns without acting.
        Integer id = v != null ? v.getId() : null;
        if (id == null) {
            return;
        }
        // Ids are compared as literal integers; the first literal closes the screen, and an id
        // matching no branch is ignored.
        if (id == 2131296646) {
            finish();
        } else if (id == 2131297385 || id == 2131297344) {
            // Back to the waiting state and look for another match
            ((LinearLayout) findViewById(R.id.layout_user_info)).setVisibility(View.GONE);
            ((CircleImageView) findViewById(R.id.iv_center_img)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.iv_center_place)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_waiting)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.layout_action_btn)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_continue)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_waiting)).setText(getString(R.string.match_waiting));
            // Both result handlers cancel the pulse, so it is restarted here before a new match is
            // requested, restoring the waiting state set just above.
            animator.start();
            MatchContract.MatchPresenter mPresenter = getMPresenter();
            if (mPresenter != null) {
                mPresenter.scheduleRematch();
            }
        } else if (id == 2131297318) {
            // Reads the field into a local, so a null check and the launch see the same bean; the
            // call uses the free call type and the signed-in user's city from UserData.
            MatchLiveUserBean user = this.user;
            if (user != null) {
                VideoChatViewActivity.launch(this, user.getUserId(), user.getNickname(), user.getImgUrl(), user.getRoomId(),
                        VideoChatViewActivity.CALL_TYPE_FREE, user.getRcId(), UserData.Companion.getInstance().getCity());
            }
        }
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        // Cancels the infinite animator so its listener gets no more updates after the activity is
        // torn down.
        animator.cancel();
    }
    
    @java.lang.Override()
    public void setListener() {
        ((TextView) findViewById(R.id.tv_next)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_accept)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_continue)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
    }
    
    @java.lang.Override()
    public void showMatchedUser(@org.jetbrains.annotations.NotNull()
    MatchLiveUserBean bean) {
        // Keeps the bean for the call branch, stops the pulse, and shows the action buttons, user
        // info and avatar while hiding the waiting text and continue button.
        user = bean;
        animator.cancel();
        ((TextView) findViewById(R.id.tv_waiting)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.layout_action_btn)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_continue)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.layout_user_info)).setVisibility(View.VISIBLE);
        ((CircleImageView) findViewById(R.id.iv_center_img)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.iv_center_place)).setVisibility(View.GONE);
        // Both the placeholder and the error image use header_default, so a slow or failed load
        // shows the same default avatar.
        ImageLoader.getInstance().load(bean.getImgUrl()).with(this).placeholder(R.drawable.header_default)
                .error(R.drawable.header_default).into((CircleImageView) findViewById(R.id.iv_center_img));
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getNickname());
    }
    
    @java.lang.Override()
    public void showReMatchView() {
        // The no-match state keeps the waiting text visible but changes it to match_no_matcher and
        // shows the continue button; the rematch click puts match_waiting back.
        animator.cancel();
        ((TextView) findViewById(R.id.tv_waiting)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_waiting)).setText(getString(R.string.match_no_matcher));
        ((LinearLayout) findViewById(R.id.layout_action_btn)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_continue)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.layout_user_info)).setVisibility(View.GONE);
        ((CircleImageView) findViewById(R.id.iv_center_img)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.iv_center_place)).setVisibility(View.VISIBLE);
    }
    
    public MatchActivity() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public MatchContract.MatchPresenter createPresenter() {
        return new MatchPresenterImpl();
    }
    
    @java.lang.Override()
    public int getLayoutId() {
        return R.layout.activity_match;
    }
    
    @java.lang.Override()
    public boolean isImmersionBarEnabled() {
        return true;
    }
    
    public static final class Companion {
        
        public final void start(@org.jetbrains.annotations.NotNull()
        android.content.Context context) {
            // Starts this activity with an explicit intent from the caller's context and no
            // extras.
            context.startActivity(new Intent(context, MatchActivity.class));
        }
        
        public Companion() {
            super();
        }
    }
}
