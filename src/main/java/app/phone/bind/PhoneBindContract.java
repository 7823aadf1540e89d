/*
 * Declares the presenter and view interfaces for binding a phone number. The presenter requests a
 * verification code and submits the phone, code and password. The view shows the countdown,
 * toggles the code button and receives the bind result.
 */
package app.phone.bind;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import com.valleza.indin.model.entity.BaseBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 绑定手机号码
 */
public final class PhoneBindContract {


    public interface PhoneBindContractPresenter extends Presenter {
        /**
         * 获取验证码
         *
         * @param phone：手机号码
         */
        void sendVerificationCode(@NotNull String phone);

        /**
         * 绑定手机
         *
         * @param phone：手机号码
         * @param verificationCode：验证码
         */
        void bindPhone(@NotNull String phone, @Nullable String verificationCode, @NotNull String pwd);
    }


    public interface PhoneBindView extends BaseView {
        /**
         * 倒计时状态显示
         *
         * @param time Long
         */
        void setVerificationButtonStatus(long time);

        /**
         * Set to false when a code request subscribes, and back to true when that request fails or
         * errors.
         */
        void setVerificationButtonClickable(boolean clickable);

        void onBindPhoneSuccess(@NotNull BaseBean data);
    }

}
