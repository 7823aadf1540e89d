/*
 * Builds the entry sign-in screen and routes each sign-in path. initView wires a horizontal list
 * of method icons plus the login and register links, and initData starts a remote config fetch
 * whose listener is given this activity. A Facebook icon tap sets up the Facebook SDK on first use
 * and starts a read-permission login, whose result reaches the SDK through onActivityResult; the
 * phone icon opens PhoneLoginActivity. The presenter's third-party check answers in
 * checkThirdSuccess, which either completes sign-in or opens ThirdLoginActivity with the profile
 * stored through setThirdLoginBen.
 */
package com.valleza.indin.module.login.multipe_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.LoginBean;
import com.valleza.indin.model.entity.MultipeLoginBean;
import com.valleza.indin.model.entity.ThirdLoginBen;
import com.valleza.indin.module.login.phone_login.PhoneLoginActivity;
import com.valleza.indin.module.login.third_login.ThirdLoginActivity;
import com.valleza.indin.module.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.ConfigRepository;
import app.core.LoginStateManager;
import app.login.multi.FacebookLoginCallback;
import app.login.multi.MultipeLoginContract;
import app.login.multi.MultipleLoginPresenter;
import app.login.multi.OpenLoginClickListener;
import app.login.multi.RegisterClickListener;
import app.login.multi.RemoteConfigListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The sign-in options a new user meets: the sign-in method icons, added once the remote config is
 * activated (Facebook, phone sign-in), phone and password login, and one-tap sign-up. A Facebook
 * account already known here signs in; a new one completes its profile on ThirdLoginActivity.
 */
public final class MultipleLoginActivity extends BaseMvpActivity<MultipeLoginContract.Presenter>
        implements MultipeLoginContract.View, BaseQuickAdapter.OnItemClickListener {
    public static final MultipleLoginActivity.Companion Companion = new MultipleLoginActivity.Companion();

    /**
     * Exposed through getRemoteConfig for code outside this class, such as the fetch listener
     * built with this activity.
     */
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    private MultipeLoginAdapter adapter;
    private CallbackManager callbackManager;
    /**
     * Profile of the third-party account being checked. It stays null until setThirdLoginBen runs,
     * and while it is null checkThirdSuccess opens no profile screen.
     */
    private ThirdLoginBen thirdLoginBen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multipe_login;
    }

    @NotNull
    @Override
    public MultipeLoginContract.Presenter createPresenter() {
        return new MultipleLoginPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new MultipeLoginAdapter(R.layout.item_multipe_login);
        adapter.setOnItemClickListener(this);
        RecyclerView list = findViewById(R.id.rv_login);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        findViewById(R.id.tv_login).setOnClickListener(new OpenLoginClickListener(this));
        findViewById(R.id.tv_register).setOnClickListener(new RegisterClickListener(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Passing the activity scopes the listener to it, so the Tasks API drops the listener when
        // the activity stops instead of calling back into a closed screen.
        remoteConfig.fetch().addOnCompleteListener(this, new RemoteConfigListener(this));
    }

    /** The sign-in method icons: Facebook (flag 1) and phone sign-in (flag 2). */
    public void addBottomData() {
        List<MultipeLoginBean> methods = new ArrayList<>();
        // Flag 1 is Facebook and flag 2 is phone sign-in, the same values onItemClick branches on.
        // The icons appear in that order.
        for (int flag : new int[]{1, 2}) {
            MultipeLoginBean bean = new MultipeLoginBean();
            bean.imageFlag = flag;
            methods.add(bean);
        }
        // setNewData replaces the list, so a second call shows the same two icons rather than
        // four.
        adapter.setNewData(methods);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getImageFlag returns a boxed Integer, hence the null checks; a null or unknown flag does
        // nothing.
        Integer flag = ((MultipeLoginBean) adapter.getData().get(position)).getImageFlag();
        if (flag != null && flag == 1) {
            // The SDK and callback are set up once, on the first Facebook tap. Later taps reuse
            // the registered callback, so it is never registered twice.
            if (callbackManager == null) {
                FacebookSdk.sdkInitialize(getApplicationContext());
                callbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
            }
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } else if (flag != null && flag == 2) {
            PhoneLoginActivity.Companion.start(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook LoginManager gets its login result only through this forward. Before the
        // first Facebook tap there is no callback manager, and results pass through untouched.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** An account the server knows answers with its session; a new one has its profile completed. */
    @Override
    public void checkThirdSuccess(@Nullable LoginBean checkData) {
        // A non-empty token marks an account the server already knows; a null answer or an empty
        // token counts as new. Unlike the phone screen, this screen stays open beneath
        // ThirdLoginActivity.
        if (checkData != null && !TextUtils.isEmpty(checkData.getToken())) {
            thirdLoginSuccess(checkData);
        } else if (thirdLoginBen != null) {
            ThirdLoginActivity.Companion.start(this, thirdLoginBen);
        }
    }

    @Override
    public void thirdLoginSuccess(@NotNull LoginBean thirdData) {
        // Order: open the main screen, store the session from the answer, close this screen, then
        // refresh the signed-in user's data from the config repository.
        MainActivity.Companion.start(this);
        LoginStateManager.onLoginSuccess(thirdData);
        finish();
        ConfigRepository.Companion.getInstance().fetchMyData();
    }

    @NotNull
    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setThirdLoginBen(@NotNull ThirdLoginBen thirdLoginBen) {
        this.thirdLoginBen = thirdLoginBen;
    }

    public static final class Companion {
        public final void start(@NotNull Context context) {
            context.startActivity(new Intent(context, MultipleLoginActivity.class));
        }
    }
}
