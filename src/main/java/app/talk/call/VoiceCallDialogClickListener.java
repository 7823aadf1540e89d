/*
 * A dialog click handler that starts a voice call to the profile's user through the presenter's
 * startCall. It reads the user id from the activity's userInfoBean at click time. If the bean, its
 * user or the presenter is missing, the click does nothing.
 */
package app.talk.call;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.model.entity.UserInfoBean;
import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;
import com.valleza.indin.third.voice.SingleVoiceInfo;
import com.valleza.indin.widget.CustomDialog;

public final class VoiceCallDialogClickListener implements CustomDialog.OnClickListener {
    public VoiceCallDialogClickListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    public final PersonalCenterActivity activity;

    @Override
    public final void onClick(DialogFragment dialogFragment, View view) {
        Long userId = null;
        UserInfoBean userInfoBean = this.activity.userInfoBean;
        if (userInfoBean != null) {
            UserInfoBean.UserBean userBean = userInfoBean.getUser();
            if (userBean != null) {
                userId = userBean.getUser_id();
            }
        }
        PersonalCenterContract.PersonalCenterPresenter presenter = this.activity.getMPresenter();
        if (presenter != null && userId != null) {
            // The id is sent as a String, so user 42 becomes "42". The call mode is passed as 0.
            presenter.startCall(String.valueOf(userId), SingleVoiceInfo.CallType.VOICE.getValue(), 0);
        }
    }
}
