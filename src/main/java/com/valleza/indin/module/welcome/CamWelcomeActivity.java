package com.valleza.indin.module.welcome;

import android.Manifest;
import android.text.TextUtils;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.BaseBean;

import app.manager.VideoManager;
import app.welcome.WelcomeContract;
import app.welcome.WelcomePermissionCallback;
import app.welcome.WelcomePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The launcher: activates the install (the IMEI, else the app's own device id), then asks for the
 * location permission; WelcomePermissionCallback starts the location and opens the main screen
 * for a signed-in user, else the sign-in options.
 */
public final class CamWelcomeActivity extends BaseMvpActivity<WelcomeContract.ActivationPresenter> implements WelcomeContract.ActivationView {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @NotNull
    @Override
    public WelcomeContract.ActivationPresenter createPresenter() {
        return new WelcomePresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String imei = VideoManager.getImei(this);
        if (mPresenter != null) {
            mPresenter.activate(TextUtils.isEmpty(imei) ? ((App) getApplication()).getDeviceUuid() : imei);
        }
        requestPermission(PERMISSIONS, new WelcomePermissionCallback(this));
    }

    @Override
    public void onActiveAppSuccess(@NotNull BaseBean baseBean) {
        Logger.d("install activated");
    }
}
