package com.valleza.indin.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.valleza.indin.R;

import app.media.ActivityStack;
import app.media.PermissionHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId, styles the status bar
 * (initImmersionBar when isImmersionBarEnabled, else setStatusBar with getStatusColor), then
 * calls initView, initData, setListener and setTitle in that order. Each live screen is kept in
 * ActivityStack.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final int REQUEST_CODE_PERMISSION = 1000;

    private PermissionHelper.PermissionCallback permissionCallback;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setContentView(getLayoutId());
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        } else {
            setStatusBar();
        }
        initView();
        initData(savedInstanceState);
        setListener();
        setTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    public void initView() {
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void setListener() {
    }

    public void setTitle() {
    }

    public boolean isImmersionBarEnabled() {
        return false;
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2F).navigationBarEnable(false).init();
    }

    /**
     * Colour resource of the status bar that setStatusBar paints.
     */
    public int getStatusColor() {
        return R.color.base_status_bar;
    }

    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusColor()));
        }
    }

    /**
     * Asks for the permissions that are not granted yet; the callback hears the result (at once
     * when all are granted already).
     */
    public void requestPermission(@NotNull String[] permissions, @NotNull PermissionHelper.PermissionCallback callback) {
        this.permissionCallback = callback;
        PermissionHelper.requestPermissions(this, REQUEST_CODE_PERMISSION, permissions, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION && permissionCallback != null) {
            PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
        }
    }
}
