/*
 * Registration screen where the user picks a birthday and gender, accepts the terms and completes
 * sign-up through the presenter. The display name is not entered; one is drawn at random from a
 * string-array resource loaded in initData. An inline date picker keeps the birthday field up to
 * date, and the field starts with a formatted default, so register always has a value to send. On
 * success it opens the main screen, records the login, finishes, refreshes the user's data and
 * logs a registration event. A delayed loading-overlay task and the picker are cleaned up in
 * onDestroy.
 */
package com.valleza.indin.module.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.analytics2.AnalyticsFacade;
import app.config2.ConfigRepository;
import app.core.LoginStateManager;
import app.core.UserData;
import app.media.DateFormats;
import app.register.presenter.BirthdayPickListener;
import app.register.presenter.EmptyLayoutListener;
import app.register.presenter.FinishClickListener;
import app.register.presenter.HideLoadingRunnable;
import app.register.presenter.PolicyLinkCallback;
import app.register.presenter.RegisterContract;
import app.register.presenter.RegisterPresenterImpl;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.BasePickerView;
import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.LoginBean;
import com.valleza.indin.module.main.MainActivity;
import com.valleza.indin.widget.AutoLinkStyleTextView;
import com.valleza.indin.widget.picker.DateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CamRegisterActivity extends BaseMvpActivity<RegisterContract.RegisterPresenter> implements RegisterContract.RegisterView, View.OnClickListener {
    public DateTimePicker timePicker;
    /**
     * Birthday string as produced by DateFormats.getDateFormat(); set in initDatePicker and passed
     * unchanged to the presenter.
     */
    public String birthday;
    /**
     * Main-thread handler used for the delayed task that hides the loading overlay; onDestroy
     * clears it.
     */
    public final Handler handler = new Handler();
    public String[] randomNames;
    public static final CamRegisterActivity.Companion Companion = new CamRegisterActivity.Companion();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String[] names = this.getResources().getStringArray(R.array.arrayRandomNames);
        this.randomNames = names;
        // When location has not succeeded, a loading overlay is shown and a task to hide it is
        // posted 3000 ms later.
        if (!UserData.Companion.getInstance().isLocationSuccess()) {
            this.setLoadingView(true);
            this.handler.postDelayed(new HideLoadingRunnable(this), 3000L);
        }

    }

    @Override
    public void setTitle() {
        TextView titleView = (TextView)this.findViewById(R.id.tv_title);
        titleView.setText(this.getString(R.string.register_label));
    }

    @Override
    public void initView() {
        super.initView();
        CheckBox acceptBox = (CheckBox)this.findViewById(R.id.cb_accept);
        acceptBox.setChecked(true);
        ((RadioGroup)this.findViewById(R.id.rgGender)).check(R.id.rbMan);
        this.initDatePicker();
    }

    private final void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months count from zero, so (1999, 5, 9) is 9 June 1999, the picker's initial
        // date.
        selectedDate.set(1999, 5, 9);
        SimpleDateFormat dateFormat = DateFormats.getDateFormat();
        String formattedDate = dateFormat.format(selectedDate.getTime());
        // Gives birthday a value before any picker change, so register has one to send even if the
        // user never touches the picker.
        this.birthday = formattedDate;
        Calendar startDate = Calendar.getInstance();
        // Selectable range runs from 1 January 1921 to 31 December 2002 (month 11 is December).
        startDate.set(1921, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2002, 11, 31);
        BasePickerView pickerView = new TimePickerBuilder(this, null).setTimeSelectChangeListener(new BirthdayPickListener(this))
                .setLayoutRes(R.layout.pickerview_custom_time, EmptyLayoutListener.INSTANCE)
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "")
                .setDividerColor(ContextCompat.getColor(this, R.color.gray_c2c2c2)).setLineSpacingMultiplier(1.5F)
                .setContentTextSize(17).setDate(selectedDate).setRangDate(startDate, endDate)
                .setDecorView((FrameLayout)this.findViewById(R.id.layout_date_container)).setOutSideColor(0)
                .setOutSideCancelable(false).build();
        pickerView.setKeyBackCancelable(false);
        pickerView.show(false);
    }

    private final void register() {
        CheckBox acceptBox = (CheckBox)this.findViewById(R.id.cb_accept);
        // Nothing happens unless the terms box is checked.
        if (acceptBox.isChecked()) {
            RadioGroup genderGroup = (RadioGroup)this.findViewById(R.id.rgGender);
            int checkedRadioButtonId = genderGroup.getCheckedRadioButtonId();
            // Gender code: 1 for man, 0 for woman; if neither button is checked the code stays at
            // 1.
            int gender = 1;
            if (checkedRadioButtonId != R.id.rbMan) {
                RadioGroup currentGenderGroup = (RadioGroup)this.findViewById(R.id.rgGender);
                if (currentGenderGroup.getCheckedRadioButtonId() == R.id.rbWoman) {
                    gender = 0;
                }
            }

            try {
                // lets the catch below compile; the presenter may throw ParseException undeclared
                if (false) {
                    throw (ParseException) null;
                }
                String[] names = this.randomNames;
                Random random = new Random();
                // Picks a name uniformly from randomNames; nextInt needs a positive bound, so the
                // resource array must not be empty.
                String randomName = names[random.nextInt(this.randomNames.length)];
                RegisterContract.RegisterPresenter presenter = this.getMPresenter();
                // The presenter can be null here, in which case the tap sends nothing.
                if (presenter != null) {
                    presenter.register(randomName, gender, this.birthday);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    @NotNull
    public RegisterContract.RegisterPresenter createPresenter() {
        return new RegisterPresenterImpl();
    }

    @Override
    public void setListener() {
        ((ImageView)this.findViewById(R.id.iv_back)).setOnClickListener(new FinishClickListener(this));
        ((TextView)this.findViewById(R.id.tvComplete)).setOnClickListener(this);
        ((AutoLinkStyleTextView)this.findViewById(R.id.tvTermsOfUse)).setOnClickCallBack(new PolicyLinkCallback(this));
    }

    @Override
    public void onClick(@Nullable View v) {
        Integer viewId;
        if (v != null) {
            viewId = v.getId();
        } else {
            viewId = (Integer)null;
        }

        // Only the complete button reaches this handler; a null view or any other id is ignored.
        if (viewId != null && viewId == R.id.tvComplete) {
            this.register();
        }

    }

    @Override
    public void onRegisterSuccess(@NotNull LoginBean data) {
        // Starts the main screen before this activity finishes, then records the login and
        // refreshes the user's data.
        MainActivity.Companion.start(this);
        LoginStateManager.onLoginSuccess(data);
        this.finish();
        ConfigRepository.Companion.getInstance().fetchMyData();
        AnalyticsFacade.endSession();
        // Logs the registration with the one-key registration method.
        AnalyticsFacade.trackRegistration(AnalyticsFacade.StatKey.REGIST_METHOD_ONE_KEY.getValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending hide-loading task so it cannot run against a destroyed activity.
        this.handler.removeCallbacksAndMessages(null);
        DateTimePicker picker = this.timePicker;
        if (picker != null) {
            picker.dismiss();
        }

    }

    public static final class Companion {
        public final void start(@NotNull Context context) {
            // Plain explicit intent with no extras; the screen takes no input from its caller.
            Intent intent = new Intent(context, CamRegisterActivity.class);
            context.startActivity(intent);
        }

        public Companion() {
        }
    }
}
