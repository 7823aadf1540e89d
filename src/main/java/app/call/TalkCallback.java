/*
 * Handles the response to a voice talk request. An agora_operation of 1 counts as a match. Unless
 * both accounts are equal, the call type, accounts and channel are copied into the presenter's
 * voiceInfo and the view starts the invitation. Any other result, and a self-call, shows a toast
 * and stops the call. A request failure also sends a call record.
 */
package app.call;

import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import app.ui.base.BasePresenter;
import com.valleza.indin.model.entity.TalkBean;
import app.net2.BaseResultObserver;
import app.analytics.MobclickEvents;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TalkCallback extends BaseResultObserver<TalkBean> {

    public final SingleVoicePresenter presenter;

    public TalkCallback(SingleVoicePresenter singleVoicePresenter, BasePresenter basePresenter, int mode) {
        super(basePresenter, mode);
        this.presenter = singleVoicePresenter;
    }

    @Override
    public void doOnSuccess(@NotNull TalkBean data, @Nullable String info) {
        // 1 is the only value treated as a match; every other value falls to the failure path
        // below and is logged as a failed match.
        if (data.getAgora_operation() == 1) {
            MobclickEvents.audioTalkMatchSuccessed();
            // Caller and callee share one account, so the call is refused before voiceInfo is
            // touched.
            if (TextUtils.equals(data.getAgora_user_account(), data.getAgora_person_account())) {
                SingleVoiceContract.View view2 = this.presenter.getView();
                if (view2 != null) {
                    view2.shortToast(App.Companion.getContext().getString(R.string.social_action_tips_cannot_call_self));
                }
                view2 = this.presenter.getView();
                if (view2 != null) {
                    view2.stopCallOrRefuse();
                }
                return;
            }
            // voiceInfo must be filled before startVoiceInvitation runs below.
            this.presenter.voiceInfo.setCallType(SingleVoiceInfo.CallType.VOICE.getValue());
            this.presenter.voiceInfo.setUserAccount(data.getAgora_user_account());
            this.presenter.voiceInfo.setPersonAccount(data.getAgora_person_account());
            this.presenter.voiceInfo.setChannelId(data.getAgora_channel());
            SingleVoiceContract.View view2 = this.presenter.getView();
            if (view2 != null) {
                view2.startVoiceInvitation();
                return;
            }
            return;
        }
        MobclickEvents.audioTalkMatchFailed();
        // The server's info is shown when present; a null or empty message falls back to the busy
        // tip.
        if (TextUtils.isEmpty(info)) {
            info = App.Companion.getContext().getString(R.string.social_action_tips_other_is_busy);
        }
        SingleVoiceContract.View view3 = this.presenter.getView();
        if (view3 != null) {
            view3.shortToast(info);
        }
        view3 = this.presenter.getView();
        if (view3 != null) {
            view3.stopCallOrRefuse();
        }
    }

    @Override
    public void showFailure(int code, @Nullable String info) {
        SingleVoiceContract.View view;
        view = this.presenter.getView();
        if (view != null) {
            view.shortToast(App.Companion.getContext().getString(R.string.social_action_tips_call_error));
        }
        view = this.presenter.getView();
        if (view != null) {
            view.stopCallOrRefuse();
        }
        // The record uses codes 2 and 4, the current time, and 0 for the last two arguments.
        this.presenter.sendCallRecord(2, 4, System.currentTimeMillis(), 0, 0);
    }
}
