/*
 * Base activity for the plugin's screens. onCreate sets up the window (no title bar, secure flag,
 * an orientation workaround on Android 8.0), initializes VideoManager, copies the ring audio when
 * appPath is unset, and registers a layout-ready listener. It shows recharge, warning, level-up
 * and free-call dialogs, and only while the activity is not finishing. Pending level-ups are
 * queued in the "levelUp" preference as "old|new" entries joined by "&". showNextLevelUp pops the
 * head entry and shows it, then chains the rest through the dialog's close callback or a countdown
 * timer.
 */
package com.cysaro.plugin.body.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;
import com.cysaro.plugin.body.views.FreeCallLayout;
import com.cysaro.plugin.body.views.HorizontalMarqueeView;
import com.cysaro.plugin.body.views.StageGetLayout;

import app.manager.VideoManager;
import app.util.DisplayUtils;
import app.util2.AssetCopier;
import app.util2.DebugLog;
import ui.support.DismissDialogThread;
import ui.support.FinishCountDownTimer;
import ui.support.LayoutReadyListener;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class BaseActivity extends Activity {
    
    public final static String TAG = "BaseActivity";
    
    public AlertDialog mDialog;
    public AlertDialog warningDialog;
    public View rechargeView;
    public View warningView;
    
    public boolean rechargeShowing = false;
    public boolean warningShowing = false;
    
    public AlertDialog levelUpDialog;
    public StageGetLayout stageLayout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.e("live_lzf", "BaseActivity onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 必须在super之前
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = clearFixedOrientation();
            DebugLog.i(TAG, "onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        // FLAG_SECURE also keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//防录屏
        VideoManager.getInstance().init(getApplication());
        // appPath is static, so this runs only while it is still empty. It sets the path to
        // <external storage>/<package>/ring/ and copies one asset asynchronously as both ring0.mp3
        // and ring1.mp3, so the files may not exist yet when onCreate returns.
        if (TextUtils.isEmpty(VideoManager.appPath)) {
            VideoManager.appPath = Environment.getExternalStorageDirectory() + File.separator + getApplicationInfo().packageName + File.separator + "ring" + File.separator;
            String destPath = VideoManager.appPath + "ring0.mp3";
            String destPath2 = VideoManager.appPath + "ring1.mp3";
            AssetCopier.getInstance(this).copyAsync("plugin_video_call.mp3", destPath);
            AssetCopier.getInstance(this).copyAsync("plugin_video_call.mp3", destPath2);
        }
        VideoManager.getInstance().reportSavedMarks();
        View contentView = findViewById(android.R.id.content);
        // The listener is called after global layout passes of the content view, and it receives
        // this activity.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, contentView));
    }
    
    public void onConnectionReady() {
    }
    
    /**
     * user active to hang up
     */
    public void onHangUpByUser() {
    }

    /**
     * before show recharge dialog
     */
    public void onBeforeRecharge() {
    }

    /**
     * before onDestroy()
     */
    public void onPreDestroy() {
    }

    /**
     * onResume() 的钩子函数
     */
    public void onResumeHook() {
    }


    @Override
    public void onDestroy() {
        // onPreDestroy runs while the activity and its level-up dialog are still alive; the dialog
        // is then dismissed so its window does not outlive the activity.
        onPreDestroy();
        if (levelUpDialog != null) {
            levelUpDialog.dismiss();
        }
        super.onDestroy();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        onResumeHook();
        // The level-up queue is drained on every resume except in VideoChatViewActivity, so
        // level-ups wait until the user leaves a video chat.
        if (!(this instanceof VideoChatViewActivity) && !TextUtils.isEmpty(VideoManager.getInstance().getPreferences().getString("levelUp", ""))) {
            showNextLevelUp();
        }
    }
    
    public void showRechargeDialog() {
        onBeforeRecharge();
        // The dialog and view are built once and reused; later calls only show them again.
        if(mDialog == null) {
            mDialog = new AlertDialog.Builder(this).create();
            rechargeView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_recharge, null);
            // Accept hands off to the host and clears the flag before dismissing, so a later call
            // can show the dialog again.
            rechargeView.findViewById(R.id.recharge_accept).setOnClickListener(v -> {
                VideoManager.getInstance().getHostCommUtils().attachActivityWithCode(this, 2);
                rechargeShowing = false;
                mDialog.dismiss();
            });
            rechargeView.findViewById(R.id.recharge_cancel).setOnClickListener(v -> {
                rechargeShowing = false;
                mDialog.dismiss();
                // Declining the recharge is treated the same as the user hanging up.
                onHangUpByUser();
            });
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        } 
        if (!isFinishing()) {
            // This guards against showing the recharge dialog twice. The accept and cancel buttons
            // clear the flag.
            if (rechargeShowing) {
                return;
            }
            rechargeShowing = true;
            mDialog.show();
            // The 300×230 dp size and the custom content are applied after show(), once the dialog
            // window exists.
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = DisplayUtils.dp2px(this, 300);
            lp.height = DisplayUtils.dp2px(this, 230);
            mDialog.getWindow().setAttributes(lp);
            mDialog.getWindow().setContentView(rechargeView);
            mDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }
    
    public void showWarningDialog() {
        if (warningShowing) {
            return;
        }
        warningShowing = true;
        // mView is looked up in both branches because the marquee is restarted on every show.
        HorizontalMarqueeView mView;
        if(warningDialog == null) {
            warningDialog = new AlertDialog.Builder(this).create();
            warningView = LayoutInflater.from(this).inflate(R.layout.layout_call_dialog_warning, null);
            mView = warningView.findViewById(R.id.dialog_warn_text);
            mView.setAnimDuration(10);
            warningView.findViewById(R.id.dialog_warn_close).setOnClickListener(v -> warningDialog.dismiss());
            warningDialog.setCanceledOnTouchOutside(false);
        } else{
            mView = warningView.findViewById(R.id.dialog_warn_text);
        }
        if (!isFinishing()) {
            warningDialog.show();
            WindowManager.LayoutParams lp = warningDialog.getWindow().getAttributes();
            lp.width = DisplayUtils.dp2px(this, 326);
            lp.height = DisplayUtils.dp2px(this, 34);
            warningDialog.getWindow().setAttributes(lp);
            warningDialog.setContentView(warningView);
            warningDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mView.startMarquee();
            // A new thread is started on each show; it receives this activity, which exposes the
            // dialog through getWarningDialog.
            new DismissDialogThread(this).start();
        }
    }
    
    public static AlertDialog getWarningDialog(BaseActivity activity) {
        return activity.warningDialog;
    }
    
    @Override
    public void finish() {
        // Showing dialogs are dismissed before finishing so they do not outlive the activity
        // window.
        if(mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if(warningDialog != null && warningDialog.isShowing()) {
            warningDialog.dismiss();
        }
        super.finish();
    }
    
    /**
     * levelUpTimer is the pending timer for the next queued level-up, and lastLevelUpTime is when
     * the current one was shown.
     */
    public CountDownTimer levelUpTimer;
    public long lastLevelUpTime;
    private void showStageLayout(String levelUpStr) {
        if (TextUtils.isEmpty(levelUpStr)) {
            return;
        }
        // For example "3|4" gives oldLevel 3 and newLevel 4. An entry without "|" throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        int oldLevel = Integer.valueOf(levelUpStr.split("\\|")[0]);
        int newLevel = Integer.valueOf(levelUpStr.split("\\|")[1]);
        if (levelUpDialog == null) {
            levelUpDialog = new AlertDialog.Builder(this).create();
            // When the user closes the dialog and entries remain, the pending timer is cancelled
            // and the next level-up is shown at once, so a manual close overrides the countdown.
            stageLayout = new StageGetLayout(this, oldLevel, newLevel, () -> {
                levelUpDialog.dismiss();
                if (getLevelUpCount() > 0) {
                    if (levelUpTimer != null) {
                        levelUpTimer.cancel();
                        levelUpTimer = null;
                    }
                    showNextLevelUp();
                }
            });
            levelUpDialog.setCanceledOnTouchOutside(false);
        } else {
            // The dialog and layout are reused; only the two levels change.
            stageLayout.setData(oldLevel, newLevel);
        }
        if (!isFinishing()) {
            levelUpDialog.show();
            Window window = levelUpDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            levelUpDialog.getWindow().setContentView(stageLayout);
            levelUpDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }
    
    public static AlertDialog getLevelUpDialog(BaseActivity activity) {
        return activity.levelUpDialog;
    }
    
    /**
     * Overwrites the private mActivityInfo of Activity by reflection. Any exception, such as a
     * missing field, returns false, and the caller only logs that result.
     */
    private boolean clearFixedOrientation() {
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ActivityInfo o = (ActivityInfo) activityInfoField.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Counts the entries still queued, for example "1|2&2|3" gives 2. It is called after
     * consumeLevelUp has removed the shown entry.
     */
    private int getLevelUpCount() {
        String levelUpStr = VideoManager.getInstance().getPreferences().getString("levelUp", "");
        if (TextUtils.isEmpty(levelUpStr)) {
            return 0;
        }
        String[] array = levelUpStr.split("&");
        return array.length;
    }

    /**
     * Reads the internal Window styleable and calls the hidden
     * ActivityInfo.isTranslucentOrFloating by reflection. Any failure leaves the result false, and
     * then both Oreo workarounds are skipped.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Removes the head entry and writes the rest back. For example "1|2&2|3&3|4" becomes "2|3&3|4"
     * and a timer starts. A single entry becomes "" and no timer starts.
     */
    private void consumeLevelUp() {
        String levelUpStr = VideoManager.getInstance().getPreferences().getString("levelUp", "");
        String[] array = levelUpStr.split("&");
        int length = array.length;
        StringBuilder sb = new StringBuilder();
        if (length > 1) {
            for (int i = 1; i < length; ++i) {
                sb.append(array[i]);
                if (i < length - 1) {
                    sb.append("&");
                }
            }
            Log.e("ralph", "com here to start timer");
            startLevelUpTimer();
        }
        VideoManager.getInstance().getPreferences().put("levelUp", sb.toString());
    }
    
    private void startLevelUpTimer() {
        long reminderTime = 5000;
        // Waits out what is left of 5 seconds since the current level-up appeared, but at least
        // 100 ms. Shown 1200 ms ago gives 3800 ms; shown 6000 ms ago gives 100 ms. The total time
        // and the tick interval are equal, so there is one tick.
        reminderTime = Math.max(reminderTime - (System.currentTimeMillis() - lastLevelUpTime),100);
        levelUpTimer = new FinishCountDownTimer(this, reminderTime, reminderTime);
        levelUpTimer.start();
    }

    public void showNextLevelUp() {
        String levelUpStr = VideoManager.getInstance().getPreferences().getString("levelUp", "");
        if (TextUtils.isEmpty(levelUpStr)) {
            return;
        }
        String[] levelUpArr = levelUpStr.split("&");
        // While a level-up is visible nothing is popped. A single queued entry means
        // consumeLevelUp started no timer, so one is started here.
        if (levelUpDialog != null && levelUpDialog.isShowing()) {
            if (levelUpArr.length == 1) {
                startLevelUpTimer();
            }
            return;
        }
        // The timestamp is set before consumeLevelUp, whose timer measures from it. levelUpArr[0]
        // was read before the preference was rewritten.
        lastLevelUpTime = System.currentTimeMillis();
        consumeLevelUp();
        showStageLayout(levelUpArr[0]);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Same API 26 check as in onCreate: the orientation request is dropped instead of being
        // passed to the platform.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            DebugLog.i(TAG, "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public void showFreeCall(JSONObject data) {
        // Each call creates a new dialog. Unlike the other dialogs it is not stored in a field, so
        // finish() and onDestroy() do not dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        FreeCallLayout layout = new FreeCallLayout(this);
        layout.setCloseListener(alertDialog::dismiss);
        layout.setData(data);
        if (!isFinishing()) {
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(layoutParams);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().setContentView(layout);
            alertDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }
}
