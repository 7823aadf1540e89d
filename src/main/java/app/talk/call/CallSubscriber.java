/*
 * Handles the reply to a call request and decides whether the call goes ahead. On success, the
 * operation flag and the two account fields choose one of three outcomes: a toast refusing a call
 * to oneself, a hand-off to the presenter's dispatchCall, or a toast with the server's message or
 * a busy text. On failure it shows a call-error toast and then reports through
 * sendVoiceCallRequest with fixed arguments.
 */
package app.talk.call;

import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import app.ui.base.BaseView;
import com.valleza.indin.model.entity.TalkBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallSubscriber extends BaseResultObserver<TalkBean> {
    public CallSubscriber(TalkCallPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }

    public final TalkCallPresenter presenter;
    @Override
    public void showFailure(int code, @Nullable String str) {
        PersonalCenterContract.PersonalCenterContractView view = presenter.getView();
        if (view != null){
            String string = App.Companion.getContext().getString(R.string.social_action_tips_call_error);
            Intrinsics.checkExpressionValueIsNotNull(string,"App.context.getString(R.…l_action_tips_call_error)");
            view.shortToast(string);
        }

       // This runs whether or not the view exists, so the failure is reported with the current
       // time in milliseconds even when no toast appeared.
       TalkCallPresenter.sendVoiceCallRequest(presenter,2,4,System.currentTimeMillis(), 0, 0);
    }
    @Override
    public void doOnSuccess(@NotNull TalkBean talkBean, @Nullable String str) {
        Intrinsics.checkParameterIsNotNull(talkBean,"data");
        // Only an operation value of 1 can lead to dispatchCall; any other value goes to the else
        // branch, which shows a message instead.
        if (talkBean.getAgora_operation() == 1) {
            // TextUtils.equals treats two nulls as equal, so if both account fields are null this
            // counts as calling oneself and no call is dispatched.
            if (TextUtils.equals(talkBean.getAgora_user_account(), talkBean.getAgora_person_account())) {
                BaseView baseView = presenter.getView();
                if (baseView != null){
                    String string = App.Companion.getContext().getString(R.string.social_action_tips_cannot_call_self);
                    Intrinsics.checkExpressionValueIsNotNull(string,"App.context.getString(R.…on_tips_cannot_call_self)");
                    baseView.shortToast(string);
                }
            } else {
                TalkCallPresenter.dispatchCall(presenter, talkBean);
            }
        } else {
            // A null or empty server message falls back to the social_action_tips_other_is_busy
            // text, so the toast still has text to show.
            if (TextUtils.isEmpty(str)){
                str = App.Companion.getContext().getString(R.string.social_action_tips_other_is_busy);
            }
            BaseView baseView =  presenter.getView();
            if (baseView != null){
                // The fallback above has filled str by this point; this check only guards the
                // toast call.
                if (str ==null){
                    Intrinsics.throwNpe();
                }
                baseView.shortToast(str);
            }
        }
    }


}
