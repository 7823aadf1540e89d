/*
 * Declares the view and presenter pair for the main screen: the presenter loads the bound phone
 * number and uploads a token, and the view receives either the phone, the unbound result, or an
 * unread count.
 */
package app.main;

import com.valleza.indin.model.entity.MobileBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MainContract {
    
    /**
     * Callbacks the presenter invokes after its requests or events complete.
     */
    public interface MainView extends BaseView {
        /**
         * 从接口获取到的手机号
         *
         * @param phone 手机号
         */
        void onGetMyMobileSuccess(@NotNull String phone);
        
        /**
         * 还未绑定手机号
         *
         * @param bean 请求获取手机号的返回接口
         */
        void onNotBindPhone(@NotNull MobileBean bean);
        
        /**
         * 设置未读消息
         */
        void setRedPoint(int count);
    }
    
    public interface MainPresenter extends Presenter {
        /**
         * Outcome arrives on onGetMyMobileSuccess or onNotBindPhone.
         */
        void loadMobile();
        
        /**
         * 上传订阅渠道的token到服务器
         *
         * @param token token
         */
        void bindPushToken(@Nullable String token);
    }
}
