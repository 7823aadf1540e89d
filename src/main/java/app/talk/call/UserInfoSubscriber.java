/*
 * Handles the profile data reply. It stores the UserInfoBean in the presenter through setUserInfo,
 * then hands it to the view's userInfoSuccess.
 */
package app.talk.call;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import com.valleza.indin.model.entity.UserInfoBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserInfoSubscriber extends BaseResultObserver<UserInfoBean> {
    public UserInfoSubscriber(TalkCallPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }

    public final TalkCallPresenter presenter;
    @Override
    public void doOnSuccess(@NotNull UserInfoBean userInfoBean, @Nullable String str) {
        Intrinsics.checkParameterIsNotNull(userInfoBean,"data");
        // This is stored before the view check, so the presenter keeps the data even when no view
        // is attached to show it.
        TalkCallPresenter.setUserInfo(presenter,userInfoBean);
        PersonalCenterContract.PersonalCenterContractView view = presenter.getView();
        if (view != null){
            view.userInfoSuccess(userInfoBean);
        }

    }
}
