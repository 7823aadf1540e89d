package app.module.me;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004", d2 = {"Lcom/valleza/indin/module/me/MyContract;",
        "", "Presenter", "View", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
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
