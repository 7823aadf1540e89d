/*
 * Presenter for the profile edit screen. It checks the nickname, then sends the update or avatar
 * request through the shared network service. Each request subscribes a result observer that
 * passes success to the attached view. The presenter itself keeps no state between calls.
 */
package app.camupdate.click;

import android.text.TextUtils;

import app.net.api.ServiceHolder;

public final class UpdateInfoPresenter extends app.ui.base.BasePresenter<app.camupdate.click.UpdateInfoContract.View> implements app.camupdate.click.UpdateInfoContract.Presenter {
    
    @java.lang.Override()
    public void updateUserInfo(@org.jetbrains.annotations.NotNull()
    java.lang.String userName, int u_sex, @org.jetbrains.annotations.Nullable()
    java.lang.String u_birthday, @org.jetbrains.annotations.Nullable()
    java.lang.String u_area, @org.jetbrains.annotations.Nullable()
    java.lang.String u_signature, @org.jetbrains.annotations.Nullable()
    java.lang.String u_job, @org.jetbrains.annotations.Nullable()
    java.lang.String u_interest) {
        // TextUtils.isEmpty is true for both null and "", so either one stops the method before
        // any request is sent.
        if (TextUtils.isEmpty(userName)) {
            UpdateInfoContract.View view = getView();
            if (view != null) {
                view.onNicknameIsNull();
            }
            return;
        }
        // The nulls sit in fixed positions for fields this form does not send. If the service's
        // parameter order changes, these positions must move with it.
        ServiceHolder.Companion.getService().updateUserInfo(userName, u_sex, u_birthday, u_area, null, null, null, null,
                u_signature, u_job, u_interest, null, null)
                .subscribe(new UpdateInfoSubscriber(this, this));
    }
    
    @java.lang.Override()
    public void uploadHeader(@org.jetbrains.annotations.NotNull()
    java.io.File file) {
        // The file is handed to the service as given; no size or existence check is made here.
        ServiceHolder.Companion.getService().uploadHeader(file).subscribe(new UploadHeaderSubscriber(this, this));
    }
}
