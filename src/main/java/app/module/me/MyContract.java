/*
 * Defines the contract between the "me" screen and its presenter: loading and showing the user's
 * info, and refreshing the balance.
 */
package app.module.me;


public abstract interface MyContract {
    
    public static abstract interface View extends app.ui.base.BaseView {
        
        public abstract void showUserInfo(@org.jetbrains.annotations.NotNull()
        com.valleza.indin.model.entity.UserInfoBean userInfo);
        
        public abstract void refreshMoney();
    }
    
    public static abstract interface Presenter extends app.ui.base.Presenter {
        
        public abstract void getUserInfo();
    }
}
