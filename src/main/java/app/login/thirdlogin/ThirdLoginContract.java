package app.login.thirdlogin;

import com.valleza.indin.model.entity.LoginBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ThirdLoginContract {
    /**
     * thirdLoginSuccess receives the non-null user returned by a successful registerUser call.
     */
    public interface ThirdLoginView extends BaseView {
        /**
         * 第三方登录成功
         *
         * @param bean 用户信息
         */
        void thirdLoginSuccess(@NotNull LoginBean bean);
    }

    /**
     * Only birthday must be non-null. The ids, nickname and icon may be null, and gender and
     * access are plain ints.
     */
    public interface ThirdLoginPresenter extends Presenter {
        /**
         * 第三方登录
         *
         * @param openId   openId
         * @param unionId  unionId
         * @param nickName nickName
         * @param icon     头像
         * @param gender   性别
         * @param birthday birthday
         */
        void login(@Nullable String openId, @Nullable String unionId, @Nullable String nickName,
                   @Nullable String icon, int gender, @NotNull String birthday, int access);
    }
}
