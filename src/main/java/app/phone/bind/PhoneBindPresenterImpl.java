/*
 * Checks phone-binding input, calls the service and routes replies to the view.
 * sendVerificationCode rejects an empty phone and otherwise requests a code. VerifyCodeObserver
 * disables the button while the request runs and, on success, calls startCountdown, which updates
 * the button every second. bindPhone checks the phone, the password and the password format before
 * calling the service, and BindPhoneObserver reports success to the view. A validation failure
 * shows a toast when a view is attached and then returns.
 */
package app.phone.bind;

import android.text.TextUtils;

import app.media.UsernameValidator;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import com.valleza.indin.R;
import com.valleza.indin.app.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhoneBindPresenterImpl extends BasePresenter<PhoneBindContract.PhoneBindView> implements PhoneBindContract.PhoneBindContractPresenter {

    @Override
    public void sendVerificationCode(@NotNull String phone) {

        // With an empty phone no request is made, so onSubscribe never runs and the code button
        // stays clickable.
        if (TextUtils.isEmpty(phone)) {
            PhoneBindContract.PhoneBindView view = getView();
            if (view != null) {
                String shortToast = App.Companion.getContext().getString(R.string.phone_bind_tips_phone_not_null);
                view.shortToast(shortToast);
            }
            return;
        }

        ServiceHolder.Companion.getService().getVerificationCode(phone)
                .subscribe(new VerifyCodeObserver(this, this));
    }

    // 每秒在主线程发出剩余秒数，从 60 到 0
    final void startCountdown() {
        int countdownStart = 60;

        // interval emits its first tick at once, so take(countdownStart + 1) keeps 61 values, 60
        // down to 0. The mapper runs on the interval's scheduler, and only the consumer is moved
        // to the main thread.
        Disposable disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .map(new CountdownMapper(countdownStart))
            .take(((long) countdownStart + 1L))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CountdownConsumer(this), ErrorPrintConsumer.instance);
        addDisposable(disposable);
    }

    @Override
    public void bindPhone(@NotNull String phone, @Nullable String verificationCode, @NotNull String pwd) {
        String shortToast;

        // The checks run in order: phone, then password presence, then password format. The first
        // failure stops the method with its own toast.
        if (TextUtils.isEmpty(phone)) {
            PhoneBindContract.PhoneBindView view = getView();
            if (view != null) {
                shortToast = App.Companion.getContext().getString(R.string.phone_bind_tips_phone_not_null);
                view.shortToast(shortToast);
            }
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            PhoneBindContract.PhoneBindView view = getView();
            if (view != null) {
                shortToast = App.Companion.getContext().getString(R.string.phone_bind_tips_pwd_not_null);
                view.shortToast(shortToast);
            }
            return;
        }
        // The password must pass UsernameValidator.isValidUsername, or the password-format message
        // is shown.
        if (!UsernameValidator.isValidUsername(pwd)) {
            PhoneBindContract.PhoneBindView view = getView();
            if (view != null) {
                shortToast = App.Companion.getContext().getString(R.string.modify_pwd_tips_pwd_type_error);
                view.shortToast(shortToast);
            }
            return;
        }

        // verificationCode is not checked here and is sent as given, even when null or empty.
        ServiceHolder.Companion.getService().bindPhone(phone, verificationCode, pwd)
                .subscribe(new BindPhoneObserver(this, this));
    }
}
