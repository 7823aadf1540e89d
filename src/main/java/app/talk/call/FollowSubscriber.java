/*
 * Handles the reply to a follow request. On success it shows the user_center_followed toast, then
 * passes the returned follow status to the view's onFollowSuccess. Each step looks up the view on
 * its own and is skipped if the view is null.
 */
package app.talk.call;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import com.valleza.indin.model.entity.FollowStatusBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FollowSubscriber extends BaseResultObserver<FollowStatusBean> {
    public FollowSubscriber(TalkCallPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }

    public final TalkCallPresenter presenter;
    @Override
    public void doOnSuccess(@NotNull FollowStatusBean followStatusBean, @Nullable String str) {
        Intrinsics.checkParameterIsNotNull(followStatusBean,"data");
        PersonalCenterContract.PersonalCenterContractView view = presenter.getView();
        if (view != null){
            String string = App.Companion.getContext().getString(R.string.user_center_followed);
            Intrinsics.checkExpressionValueIsNotNull(string,"App.context.getString(R.…ing.user_center_followed)");
            view.shortToast(string);
        }
        // The view is fetched again rather than reused. The toast comes first, and a view detached
        // between the two steps gets no onFollowSuccess call.
        PersonalCenterContract.PersonalCenterContractView followView = presenter.getView();
        if (followView != null){
            followView.onFollowSuccess(followStatusBean);
        }
    }

}
