/*
 * Settings screen that wires clicks on the back icon and the setting rows, shows the cache size
 * and phone-binding state, and opens the feedback, phone-binding or password-change screens. The
 * presenter measures the cache in initData and clears it on tap, and its results arrive through
 * showCacheSize and onClearCacheSuccess. Phone state is read from the UserData singleton both in
 * setTitle and on each phone-row tap, so the row's label and its destination agree.
 */
package com.valleza.indin.module.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.module.advice.CamAdviceActivity;
import com.valleza.indin.module.password.UpdatePwdActivity;
import com.valleza.indin.module.phone.PhoneBindActivity;

import app.core.UserData;
import app.settings.presenter.SettingsContract;
import app.settings.presenter.SettingsPresenterImpl;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通用设置页面
 */
public final class CamSettingsActivity extends BaseMvpActivity<SettingsContract.SettingsPresenter>
    implements SettingsContract.SettingsView, View.OnClickListener {

  @Override public int getLayoutId() {
    return R.layout.activity_settings;
  }

  @NotNull @Override public SettingsContract.SettingsPresenter createPresenter() {
    return new SettingsPresenterImpl();
  }

  @Override public void initView() {
    super.initView();

    ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
    ((RelativeLayout) findViewById(R.id.layout_phone_bind)).setOnClickListener(this);
    ((RelativeLayout) findViewById(R.id.layout_feedback)).setOnClickListener(this);
    ((RelativeLayout) findViewById(R.id.layout_version)).setOnClickListener(this);
    ((RelativeLayout) findViewById(R.id.layout_clear_cache)).setOnClickListener(this);
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // Both presenter calls are guarded: with no presenter, the cache label keeps whatever the
    // layout gave it and the clear-cache row does nothing.
    if(getMPresenter() != null) {
      getMPresenter().calculateCacheSize(getCacheDir());
    }
  }

  /**
   * Callback after a bind: switches the phone row from the bind prompt to the stored number, as
   * setTitle's non-empty branch does.
   */
  @Override public void onBindPhone() {
    setPhone();
  }

  @Override public void setTitle() {
    ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.setting_title));
    ((TextView) findViewById(R.id.tv_version)).setText("1.0.2");

    // TextUtils.isEmpty treats null and "" alike, so either means unbound: the bind prompt shows
    // and the password-change link is hidden.
    if(TextUtils.isEmpty(UserData.Companion.getInstance().getPhone())) {
      ((TextView) findViewById(R.id.tv_phone)).setText(getString(R.string.phone_bind_title));

      ((TextView) findViewById(R.id.tv_modify_pwd)).setVisibility(View.GONE);
    }else {
      setPhone();
    }
  }

  private void setPhone() {
    ((TextView) findViewById(R.id.tv_phone)).setText(String.valueOf(UserData.Companion.getInstance().getPhone()));

    ((TextView) findViewById(R.id.tv_modify_pwd)).setVisibility(View.VISIBLE);
  }

  @Override public void showCacheSize(@NotNull String size) {
    ((TextView) findViewById(R.id.tv_cache_size)).setText(size);
  }

  @Override public void onClick(@Nullable View v) {
    // A null view gives a null id, which matches no branch, so the click is ignored.
    Integer id = v != null ? v.getId() : null;
    if(id != null && id == R.id.iv_back) {
      finish();
    }else if(id != null && id == R.id.layout_feedback) {
      CamAdviceActivity.Companion.start(this);
    }else if(id != null && id == R.id.layout_phone_bind) {
      // The one phone row leads to binding while no number is stored, and to password change once
      // one is.
      if(TextUtils.isEmpty(UserData.Companion.getInstance().getPhone())) {
        PhoneBindActivity.Companion.start(this);
      }else {
        UpdatePwdActivity.Companion.start(this);
      }
    }else if(id != null && id == R.id.layout_clear_cache) {
      if(getMPresenter() != null) {
        getMPresenter().clearCache(getCacheDir());
      }
    }
  }

  @Override public void onClearCacheSuccess() {
    // Only a toast is shown; the cache-size label is not updated here.
    shortToast(getString(R.string.setting_clear_success));
  }

  /**
   * Static holder in the style of a Kotlin companion, so callers write
   * CamSettingsActivity.Companion.start(context); start opens this screen with an Intent that
   * carries no extras.
   */
  public static final class CamSettingsActivityCompanion {
    public CamSettingsActivityCompanion() {
    }

    public final void start(@NotNull Context context) {
      Intent intent = new Intent(context, CamSettingsActivity.class);
      context.startActivity(intent);
    }
  }

  public static final CamSettingsActivityCompanion Companion = new CamSettingsActivityCompanion();
}
