/*
 * Handles the server reply to a call request for one person from the local list. A failed request
 * shows a call-error toast and reports the call status. A reply with agora_operation 1 starts the
 * call through the presenter unless both Agora accounts match. Any other reply shows the server's
 * message, or a busy notice when that message is empty.
 */
package app.local;

import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.model.entity.TalkBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TalkCallback extends BaseResultObserver<TalkBean> {
    public final LocalPresenterImpl presenter;
    public final LocalPersonBean.PersonsBean person;

    @Override
    public void showFailure(int errorCode, @Nullable String errorMessage) {
        LocalContract.LocalView view = this.presenter.getView();
        if (view != null) {
            String msg = App.Companion.getContext().getString(R.string.social_action_tips_call_error);
            Intrinsics.checkExpressionValueIsNotNull(msg, "App.context.getString(R.\u2026l_action_tips_call_error)");
            view.shortToast(msg);
        }

        // The status report runs even when no view is attached and is stamped with the current
        // time in milliseconds.
        LocalPresenterImpl.reportCallStatus(this.presenter, 2, 4, System.currentTimeMillis(), 0, 0);
    }

    @Override
    public void doOnSuccess(@NotNull TalkBean data, @Nullable String errorMessage) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (data.getAgora_operation() == 1) {
            // TextUtils.equals treats two null accounts as equal, so missing accounts on both
            // sides give the cannot-call-self toast rather than a call.
            if (TextUtils.equals(data.getAgora_user_account(), data.getAgora_person_account())) {
                LocalContract.LocalView view = this.presenter.getView();
                if (view != null) {
                    String msg = App.Companion.getContext().getString(R.string.social_action_tips_cannot_call_self);
                    Intrinsics.checkExpressionValueIsNotNull(msg, "App.context.getString(R.\u2026on_tips_cannot_call_self)");
                    view.shortToast(msg);
                }
            } else {
                // The person captured at construction goes to the presenter's startCall together
                // with the reply data.
                LocalPresenterImpl.startCall(this.presenter, this.person, data);
            }
        } else {
            String message = errorMessage;
            // isEmpty is true for both null and "", so either one falls back to the busy text.
            if (TextUtils.isEmpty(errorMessage)) {
                message = App.Companion.getContext().getString(R.string.social_action_tips_other_is_busy);
            }

            LocalContract.LocalView view = this.presenter.getView();
            if (view != null) {
                if (message == null) {
                    Intrinsics.throwNpe();
                }

                view.shortToast(message);
            }
        }

    }

    public TalkCallback(LocalPresenterImpl presenter, LocalPersonBean.PersonsBean person, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
        this.person = person;
    }
}
