package app.camupdate.click;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\u0003\u0004B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0005", d2 = {"Lcom/valleza/indin/module/me/info/UpdateInfoContract;",
        "", "()V", "Presenter", "View", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
public final class UpdateInfoContract {
    
    public UpdateInfoContract() {
        super();
    }
    
    public static abstract interface View extends app.ui.base.BaseView {
        
        public abstract void onNicknameIsNull();
        
        public abstract void onUploadHeaderSuccess(@org.jetbrains.annotations.NotNull()
        com.valleza.indin.model.entity.UploadHeaderBean uploadHeaderBean);
        
        public abstract void onUpdateUserInfoSuccess(@org.jetbrains.annotations.NotNull()
        com.valleza.indin.model.entity.UpdateInfoBean updateInfoBean);
    }
    
    public static abstract interface Presenter extends app.ui.base.Presenter {
        
        public abstract void uploadHeader(@org.jetbrains.annotations.NotNull()
        java.io.File file);
        
        public abstract void updateUserInfo(@org.jetbrains.annotations.NotNull()
        java.lang.String userName, int u_sex, @org.jetbrains.annotations.Nullable()
        java.lang.String u_birthday, @org.jetbrains.annotations.Nullable()
        java.lang.String u_area, @org.jetbrains.annotations.Nullable()
        java.lang.String u_signature, @org.jetbrains.annotations.Nullable()
        java.lang.String u_job, @org.jetbrains.annotations.Nullable()
        java.lang.String u_interest);
    }
}
