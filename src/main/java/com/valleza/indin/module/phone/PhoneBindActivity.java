package com.valleza.indin.module.phone;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.base.BaseMvpActivity;
import com.valleza.indin.model.entity.BaseBean;

import app.core.UserData;
import app.event2.PhoneBoundEvent;
import app.event2.RxBus;
import app.phone.bind.PhoneBindContract;
import app.phone.bind.PhoneBindFinishListener;
import app.phone.bind.PhoneBindPresenterImpl;
import app.phone.bind.PhoneBindSendCodeListener;
import app.phone.bind.PhoneBindSubmitListener;

import org.jetbrains.annotations.NotNull;

/**
 * Binds a phone number, with a password for phone login, to the signed-in account: a code is sent
 * to the number (then a 60 s countdown), and the number, code and password are submitted. Settings
 * hears of the bound number through PhoneBoundEvent.
 */
public final class PhoneBindActivity extends BaseMvpActivity<PhoneBindContract.PhoneBindContractPresenter>
        implements PhoneBindContract.PhoneBindView {
    public static final PhoneBindActivity.Launcher Companion = new PhoneBindActivity.Launcher();

    /** the number last submitted */
    @NotNull
    public String phone = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_bind;
    }

    @NotNull
    @Override
    public PhoneBindContract.PhoneBindContractPresenter createPresenter() {
        return new PhoneBindPresenterImpl();
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new PhoneBindFinishListener(this));
        findViewById(R.id.tv_send_code).setOnClickListener(new PhoneBindSendCodeListener(this));
        findViewById(R.id.tv_bind).setOnClickListener(new PhoneBindSubmitListener(this));
    }

    @Override
    public void setTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.phone_bind_title));
    }

    /** Seconds left before another code may be asked for; at 0 the button asks again. */
    @Override
    public void setVerificationButtonStatus(long time) {
        TextView sendCode = findViewById(R.id.tv_send_code);
        if (time > 0) {
            sendCode.setText(getString(R.string.phone_bind_resend, time));
            sendCode.setEnabled(false);
        } else {
            sendCode.setText(getString(R.string.phone_bind_get_code));
            sendCode.setEnabled(true);
        }
    }

    @Override
    public void setVerificationButtonClickable(boolean clickable) {
        findViewById(R.id.tv_send_code).setEnabled(clickable);
    }

    @Override
    public void onBindPhoneSuccess(@NotNull BaseBean data) {
        UserData.getInstance().setPhone(phone);
        shortToast(getString(R.string.phone_bind_success));
        RxBus.getInstance().post(new PhoneBoundEvent("bind_phone"));
        finish();
    }

    public static final class Launcher {
        public final void start(@NotNull Context context) {
            context.startActivity(new Intent(context, PhoneBindActivity.class));
        }
    }
}
