/*
 * Defines the contract between the profile edit screen and its presenter. The presenter validates
 * input and makes the requests. It then reports results back through View. Each result arrives as
 * a separate callback: one for a missing nickname, one for an avatar upload and one for a profile
 * update.
 */
package app.camupdate.click;


public final class UpdateInfoContract {
    
    public UpdateInfoContract() {
        super();
    }
    
    /**
     * Callbacks the presenter invokes, each only while a view is attached.
     */
    public static abstract interface View extends app.ui.base.BaseView {
        
        public abstract void onNicknameIsNull();
        
        public abstract void onUploadHeaderSuccess(@org.jetbrains.annotations.NotNull()
        com.valleza.indin.model.entity.UploadHeaderBean uploadHeaderBean);
        
        public abstract void onUpdateUserInfoSuccess(@org.jetbrains.annotations.NotNull()
        com.valleza.indin.model.entity.UpdateInfoBean updateInfoBean);
    }
    
    /**
     * Requests the screen can make; the avatar upload and the profile update are independent
     * calls.
     */
    public static abstract interface Presenter extends app.ui.base.Presenter {
        
        public abstract void uploadHeader(@org.jetbrains.annotations.NotNull()
        java.io.File file);
        
        /**
         * Only userName must be present; each other text field may be null.
         */
        public abstract void updateUserInfo(@org.jetbrains.annotations.NotNull()
        java.lang.String userName, int u_sex, @org.jetbrains.annotations.Nullable()
        java.lang.String u_birthday, @org.jetbrains.annotations.Nullable()
        java.lang.String u_area, @org.jetbrains.annotations.Nullable()
        java.lang.String u_signature, @org.jetbrains.annotations.Nullable()
        java.lang.String u_job, @org.jetbrains.annotations.Nullable()
        java.lang.String u_interest);
    }
}
