/*
 * Drives the profile tab: it shows the signed-in user's profile, coin and stamp balances, and rows
 * that appear or hide by settings flags. initData calls refresh, which asks the presenter for user
 * info and at once fills the balances from UserData; the profile data then arrives through
 * showUserInfo. checkIfShowView runs on every resume, so flag changes made elsewhere show up when
 * the tab returns. Clicks open other screens, mostly with the current user id from UserData. The
 * edit screen needs the bean stored by showUserInfo.
 */
package com.valleza.indin.module.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseFragment;
import com.valleza.indin.model.entity.UserInfoBean;
import com.valleza.indin.module.follow.CamFollowActivity;
import com.valleza.indin.module.gallery.CamGalleryActivity;
import com.valleza.indin.module.me.info.CamUpdateInfoActivity;
import com.valleza.indin.module.moments.user.CamUserMomentsActivity;
import com.valleza.indin.module.recharge.RechargeCoinActivity;
import com.valleza.indin.module.recharge.RechargeStampActivity;
import com.valleza.indin.module.settings.CamSettingsActivity;
import com.valleza.indin.module.vip.VipActivity;
import com.valleza.indin.widget.imageloader.ImageLoader;
import com.gyf.barlibrary.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import app.analytics.MobclickEvents;
import app.config2.SettingsStore;
import app.config2.StampChatHelper;
import app.core.UserData;
import app.module.me.MyContract;
import app.module.me.MyPresenter;

public final class MyFragment extends BaseFragment<MyContract.Presenter> implements MyContract.View, View.OnClickListener {
    /**
     * Null until showUserInfo runs; the edit branch in onClick does nothing while it is null.
     */
    public UserInfoBean userInfoBean;
    
    /**
     * Runs from onResume, when the fragment's view exists, so getView() is non-null here. Each row
     * is set to VISIBLE or GONE on every call, so a flag turned off later hides a row shown
     * earlier.
     */
    private final void checkIfShowView() {
        if (SettingsStore.isHideVipEntrance()) {
            ((RelativeLayout) getView().findViewById(R.id.layout_vip_center)).setVisibility(View.GONE);
        } else {
            ((RelativeLayout) getView().findViewById(R.id.layout_vip_center)).setVisibility(View.VISIBLE);
        }
        // Coins pay for voice talk: the coin row shows while talk is configured.
        if (SettingsStore.isTalkConfigured()) {
            ((RelativeLayout) getView().findViewById(R.id.layout_coin)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) getView().findViewById(R.id.layout_coin)).setVisibility(View.GONE);
        }
        // The stamp row shows only while stamp chat is in use.
        if (StampChatHelper.isUseStampChat()) {
            ((RelativeLayout) getView().findViewById(R.id.layout_stamp)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) getView().findViewById(R.id.layout_stamp)).setVisibility(View.GONE);
        }
    }
    
    @java.lang.Override()
    public void showUserInfo(@org.jetbrains.annotations.NotNull()
    com.valleza.indin.model.entity.UserInfoBean data) {
        // The bean is stored even when its user is null, so the edit screen can still open with
        // it.
        userInfoBean = data;
        UserInfoBean.UserBean user = data.getUser();
        if (user != null) {
            // The avatar falls back to header_default both while loading and on error.
            ImageLoader.getInstance().load(user.getHead_url()).with(getContext()).error(R.drawable.header_default)
                    .placeholder(R.drawable.header_default)
                    .into((CircleImageView) getView().findViewById(R.id.civ_header));
            ((TextView) getView().findViewById(R.id.et_nick_name)).setText(user.getName());
            ((TextView) getView().findViewById(R.id.tv_id)).setText("ID: " + user.getUser_id());
            ((TextView) getView().findViewById(R.id.tv_follower)).setText(String.valueOf(user.getFans_no()));
            ((TextView) getView().findViewById(R.id.tv_follow)).setText(String.valueOf(user.getFollows_no()));
            ((TextView) getView().findViewById(R.id.tv_signature)).setText(user.getSignature());
        }
    }
    
    @java.lang.Override()
    public void initData() {
        super.initData();
        // Loads profile and balances once when the fragment's data is first set up.
        refresh();
    }
    
    @java.lang.Override()
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true, 0.2F)
                .titleBar(2131296733).navigationBarEnable(false).init();
    }
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.Nullable()
    android.view.View v) {
        // A null view gives a null id and returns; ids are then compared as literal integers.
        Integer id = v != null ? v.getId() : null;
        if (id == null) {
            return;
        }
        if (id == 2131296657) {
            // The edit screen opens only after showUserInfo has supplied a bean.
            if (this.userInfoBean != null) {
                Context context = getContext();
                if (context == null) {
                    // getContext() is null when the fragment is not attached, and this branch then
                    // throws NullPointerException instead of starting a screen; the branches below
                    // do the same.
                    throw new NullPointerException();
                }
                CamUpdateInfoActivity.Companion.start(context, this.userInfoBean);
            }
        } else if (id == 2131296714) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            // The two follow-list branches differ only in the first argument, 1 here and 0 in the
            // next branch, both for the current user id.
            CamFollowActivity.Companion.start(context, 1, UserData.Companion.getInstance().getUserId());
        } else if (id == 2131296716) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            CamFollowActivity.Companion.start(context, 0, UserData.Companion.getInstance().getUserId());
        } else if (id == 2131296711) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            RechargeCoinActivity.Companion.start(context);
        } else if (id == 2131296742) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            VipActivity.Companion.start(context);
        } else if (id == 2131296735) {
            // Logs an analytics event before opening the stamp screen, and uses getHostContext()
            // with no null check, unlike the other branches.
            MobclickEvents.mineToMyStamp();
            RechargeStampActivity.Companion.start(getHostContext());
        } else if (id == 2131296727) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            CamGalleryActivity.Companion.start(context, UserData.Companion.getInstance().getUserId());
        } else if (id == 2131296736) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            CamUserMomentsActivity.Companion.start(context, UserData.Companion.getInstance().getUserId());
        } else if (id == 2131296733) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            CamSettingsActivity.Companion.start(context);
        }
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        // Rechecks the settings flags each time the fragment comes to the front.
        checkIfShowView();
    }
    
    /**
     * The presenter request runs only when a presenter exists, but refreshMoney runs either way,
     * so the balances update from local UserData without waiting for the server reply.
     */
    public final void refresh() {
        MyContract.Presenter mPresenter = getMPresenter();
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
        // Balances come from UserData, not from the fetched bean, so they show whatever UserData
        // last stored.
        refreshMoney();
    }
    
    @java.lang.Override()
    public void refreshMoney() {
        ((TextView) getView().findViewById(R.id.tv_coin_number))
                .setText(String.valueOf((int) UserData.Companion.getInstance().getFcoin()));
        ((TextView) getView().findViewById(R.id.tv_stamp_number))
                .setText(String.valueOf(UserData.Companion.getInstance().getStamp()));
    }
    
    @java.lang.Override()
    public void setListener() {
        ((ImageView) getView().findViewById(R.id.iv_edit)).setOnClickListener(this);
        ((LinearLayout) getView().findViewById(R.id.layout_fans)).setOnClickListener(this);
        ((LinearLayout) getView().findViewById(R.id.layout_follow)).setOnClickListener(this);
        ((RelativeLayout) getView().findViewById(R.id.layout_coin)).setOnClickListener(this);
        ((RelativeLayout) getView().findViewById(R.id.layout_vip_center)).setOnClickListener(this);
        ((RelativeLayout) getView().findViewById(R.id.layout_stamp)).setOnClickListener(this);
        ((RelativeLayout) getView().findViewById(R.id.layout_pics)).setOnClickListener(this);
        ((RelativeLayout) getView().findViewById(R.id.layout_status)).setOnClickListener(this);
        ((ImageView) getView().findViewById(R.id.layout_setting)).setOnClickListener(this);
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public MyContract.Presenter createPresenter() {
        return new MyPresenter();
    }
    
    @java.lang.Override()
    public int getLayoutId() {
        return R.layout.fragment_my;
    }
    
    public MyFragment() {
        super();
    }
}
