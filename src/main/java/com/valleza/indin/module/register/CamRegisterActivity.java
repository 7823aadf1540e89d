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

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0011\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 $2\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u00032\u00020\u0004:\u0001$B\u0005\u00a2\u0006\u0002\u0010\u0005J\b\u0010\u0013\u001a\u00020\u0002H\u0014J\u0012\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0016J\b\u0010\u0018\u001a\u00020\u0015H\u0002J\b\u0010\u0019\u001a\u00020\u0015H\u0014J\u0012\u0010\u001a\u001a\u00020\u00152\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0016J\b\u0010\u001d\u001a\u00020\u0015H\u0014J\u0010\u0010\u001e\u001a\u00020\u00152\u0006\u0010\u001f\u001a\u00020 H\u0016J\b\u0010!\u001a\u00020\u0015H\u0002J\b\u0010\"\u001a\u00020\u0015H\u0014J\b\u0010#\u001a\u00020\u0015H\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\n\u001a\u00020\u000b8TX\u0094\u0004\u00a2\u0006\u0006\u001a\u0004\b\f\u0010\rR\u0016\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00070\u000fX\u0082.\u00a2\u0006\u0004\n\u0002\u0010\u0010R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006%", d2 = {"Lcom/valleza/indin/module/register/CamRegisterActivity;",
        "Lcom/valleza/indin/base/BaseMvpActivity;",
        "Lcom/valleza/indin/module/register/RegisterContract$Presenter;",
        "Lcom/valleza/indin/module/register/RegisterContract$View;", "Landroid/view/View$OnClickListener;", "()V",
        "birthday", "", "handler", "Landroid/os/Handler;", "layoutId", "", "getLayoutId", "()I", "randomNames", "",
        "[Ljava/lang/String;", "timePicker", "Lcom/valleza/indin/widget/picker/DateTimePicker;", "createPresenter",
        "initData", "", "savedInstanceState", "Landroid/os/Bundle;", "initDatePicker", "initView", "onClick", "v",
        "Landroid/view/View;", "onDestroy", "onRegisterSuccess", "data",
        "Lcom/valleza/indin/model/entity/LoginBean;", "register", "setListener", "setTitle", "Companion",
        "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
public final class CamRegisterActivity extends BaseMvpActivity<RegisterContract.Presenter> implements RegisterContract.View, View.OnClickListener {
    public DateTimePicker timePicker;
    public String birthday;
    public final Handler handler = new Handler();
    public String[] randomNames;
    public static final CamRegisterActivity.Companion Companion = new CamRegisterActivity.Companion((DefaultConstructorMarker)null);

    public static final String access$getBirthday$p(CamRegisterActivity activity) {
        return activity.birthday;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String[] names = this.getResources().getStringArray(R.array.arrayRandomNames);
        this.randomNames = names;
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
        selectedDate.set(1999, 5, 9);
        SimpleDateFormat dateFormat = DateFormats.getDateFormat();
        String formattedDate = dateFormat.format(selectedDate.getTime());
        this.birthday = formattedDate;
        Calendar startDate = Calendar.getInstance();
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
        if (acceptBox.isChecked()) {
            RadioGroup genderGroup = (RadioGroup)this.findViewById(R.id.rgGender);
            int checkedRadioButtonId = genderGroup.getCheckedRadioButtonId();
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
                String randomName = names[random.nextInt(this.randomNames.length)];
                RegisterContract.Presenter presenter = this.getMPresenter();
                if (presenter != null) {
                    presenter.register2(randomName, gender, this.birthday);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    @NotNull
    public RegisterContract.Presenter createPresenter() {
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

        if (viewId != null && viewId == R.id.tvComplete) {
            this.register();
        }

    }

    @Override
    public void onRegisterSuccess(@NotNull LoginBean data) {
        MainActivity.Companion.start(this);
        LoginStateManager.onLoginSuccess(data);
        this.finish();
        ConfigRepository.Companion.getInstance().fetchMyData();
        AnalyticsFacade.endSession();
        AnalyticsFacade.trackRegistration(AnalyticsFacade.StatKey.REGIST_METHOD_ONE_KEY.getValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacksAndMessages((Object)null);
        DateTimePicker picker = this.timePicker;
        if (picker != null) {
            picker.dismiss();
        }

    }

    public static final class Companion {
        public final void start(@NotNull Context context) {
            Intent intent = new Intent(context, CamRegisterActivity.class);
            context.startActivity(intent);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
