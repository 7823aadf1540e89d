/*
 * Collects the remaining profile details after a third-party sign-in and submits them to the
 * presenter. The third-party profile arrives as an intent extra in initView. That method
 * preselects a gender from it and builds an inline birthday picker that sets a default birthday
 * string. Tapping the complete button runs register, which sends nothing unless the terms checkbox
 * is ticked. When the presenter reports success, the screen opens the main screen, records the
 * login, closes itself and requests the user's own data.
 */
package com.valleza.indin.module.login.third_login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.BasePickerView;
import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.LoginBean;
import com.valleza.indin.model.entity.ThirdLoginBen;
import com.valleza.indin.module.main.MainActivity;
import com.valleza.indin.widget.AutoLinkStyleTextView;

import app.config2.ConfigRepository;
import app.core.LoginStateManager;
import app.login.thirdlogin.AgreementClickListener;
import app.login.thirdlogin.BirthdaySelectListener;
import app.login.thirdlogin.EmptyCustomLayoutListener;
import app.login.thirdlogin.ThirdLoginContract;
import app.login.thirdlogin.ThirdLoginPresenterImpl;
import app.media.DateFormats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 第三方登录完善资料
 */
public final class ThirdLoginActivity extends BaseMvpActivity<ThirdLoginContract.ThirdLoginPresenter> implements ThirdLoginContract.ThirdLoginView, View.OnClickListener {
    /**
     * Formatted birthday text passed unchanged to the presenter's login call. initDatePicker fills
     * it with the default date before any user input.
     */
    public String birthday;
    /**
     * The sign-in profile read from the "thirdlogin" extra. It stays null if the extra is absent.
     */
    public ThirdLoginBen thirdLoginBen;
    /**
     * Static entry point used to start this screen with a profile attached.
     */
    public static final ThirdLoginActivity.Launcher Companion = new ThirdLoginActivity.Launcher();

    @Override
    @NotNull
    public ThirdLoginContract.ThirdLoginPresenter createPresenter() {
        return new ThirdLoginPresenterImpl();
    }

    @Override
    public void initView() {
        super.initView();
        thirdLoginBen = getIntent().getParcelableExtra("thirdlogin");
        CheckBox cb_accept = findViewById(R.id.cb_accept);
        cb_accept.setChecked(true);
        // Sex values 1 and -1 both select the man button. Any other value, and a missing profile,
        // select the woman button. For example, a profile with sex 0 shows woman as checked.
        if (thirdLoginBen != null && thirdLoginBen.getSex() == 1) {
            ((RadioGroup)findViewById(R.id.rgGender)).check(R.id.rbMan);
        } else if (thirdLoginBen != null && thirdLoginBen.getSex() == -1) {
            ((RadioGroup)findViewById(R.id.rgGender)).check(R.id.rbMan);
        } else {
            ((RadioGroup)findViewById(R.id.rgGender)).check(R.id.rbWoman);
        }

        initDatePicker();
    }

    @Override
    public void setListener() {
        TextView tvComplete = findViewById(R.id.tvComplete);
        tvComplete.setOnClickListener(this);
        ((AutoLinkStyleTextView)findViewById(R.id.tvTermsOfUse))
                .setOnClickCallBack(new AgreementClickListener(this));

    }

    @Override
    public void onClick(@Nullable View v) {
        int id = v != null?v.getId():-1;
        if (id == R.id.tvComplete) {
            register();
        }
    }

    @Override
    public void thirdLoginSuccess(@NotNull LoginBean loginBean) {
        // The main screen is started before the login is recorded and this screen is finished. The
        // data fetch is requested last.
        MainActivity.Companion.start(this);
        LoginStateManager.onLoginSuccess(loginBean);
        this.finish();
        ConfigRepository.Companion.getInstance().fetchMyData();
    }

    /**
     * The body is left empty, so the back key does nothing and the user cannot leave this screen
     * that way.
     */
    @Override
    public void onBackPressed() {
    }

    private final void register() {
        CheckBox cb_accept = findViewById(R.id.cb_accept);
        if (cb_accept.isChecked()) {
            int sex;
            // The man button maps to 1 and the woman button to 0. If neither is checked, the value
            // falls back to 1.
            if (((RadioGroup)findViewById(R.id.rgGender)).getCheckedRadioButtonId() == R.id.rbMan) {
                sex = 1;
            } else if (((RadioGroup)findViewById(R.id.rgGender)).getCheckedRadioButtonId() == R.id.rbWoman) {
                sex = 0;
            } else {
                sex = 1;
            }

            try {
                ThirdLoginContract.ThirdLoginPresenter presenter = this.getMPresenter();
                // Each profile field falls back to null when no profile was passed in.
                String openId = thirdLoginBen != null ? thirdLoginBen.getId(): null;
                String userName = thirdLoginBen != null ? thirdLoginBen.getName() : null;
                String email = thirdLoginBen != null ? thirdLoginBen.getEmail() : null;
                String angelPic = thirdLoginBen != null ? thirdLoginBen.getPhotoUrl() : null;

                if (presenter != null) {
                    presenter.login(openId, userName, email, angelPic, sex, birthday, thirdLoginBen.getType());
                }
            } catch (Exception exception) {
                // ParseException is not declared by the presenter call, so it is caught here and anything else is rethrown
                if (!(exception instanceof ParseException)) {
                    throw exception;
                }
                exception.printStackTrace();
            }

        }
    }

    private final void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months start at zero, so month 5 is June and the default date is 9 June 1999.
        // The time of day stays at the current time.
        selectedDate.set(1999, 5, 9);
        SimpleDateFormat dateFormat = DateFormats.getDateFormat();
        birthday = dateFormat.format(selectedDate.getTime());
        Calendar startDate = Calendar.getInstance();
        // Together with endDate, this limits the selectable range to 1 January 1921 through 1
        // January 2002.
        startDate.set(1921, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2002, 0, 1);
        // The type flags show only year, month and day, and the labels are blank. The picker is
        // attached inside layout_date_container and cannot be dismissed by tapping outside it.
        // Together with the back-key setting below, this keeps it on the page as a fixed part of
        // the form.
        BasePickerView pvCustomTime = (new TimePickerBuilder(this, null)).setTimeSelectChangeListener(new BirthdaySelectListener(this)).setLayoutRes(R.layout.pickerview_custom_time, EmptyCustomLayoutListener.INSTANCE).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "").setDividerColor(ContextCompat.getColor(this, R.color.gray_c2c2c2)).setLineSpacingMultiplier(1.5F).setContentTextSize(17).setDate(selectedDate).setRangDate(startDate, endDate).setDecorView(findViewById(R.id.layout_date_container)).setOutSideColor(0).setOutSideCancelable(false).build();
        pvCustomTime.setKeyBackCancelable(false);
        pvCustomTime.show(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    public static final class Launcher {
        /**
         * The third-party profile goes along as the "thirdlogin" extra that initView reads.
         */
        public final void start(@NotNull Context context, @NotNull ThirdLoginBen thirdLoginBen) {
            context.startActivity(new Intent(context, ThirdLoginActivity.class).putExtra("thirdlogin", thirdLoginBen));
        }
        public Launcher() {
        }
    }
}
