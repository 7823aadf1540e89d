package app.talk.call;

import com.valleza.indin.model.entity.UserInfoBean;
import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;

/**
 * Reads the latest messages with the given user again, so the greet button shows what the
 * greeting changed. Does nothing if the activity has no presenter by then.
 */
public final class DelayedUserActionRunnable implements Runnable {
    public DelayedUserActionRunnable(UserInfoBean.UserBean userBean, PersonalCenterActivity personalCenterActivity) {
        this.user = userBean;
        this.activity = personalCenterActivity;
    }

    public final UserInfoBean.UserBean user;
    public final PersonalCenterActivity activity;

    @Override
    public final void run() {
        PersonalCenterContract.PersonalCenterPresenter presenter = this.activity.getMPresenter();
        if (presenter != null) {
            presenter.loadLastMessages(this.user.getUser_id());
        }
    }
}
