/*
 * Handles the reply to a voice-talk request sent by LikeFeedPresenterImpl.commentFeed. A success
 * whose agora_operation is 1 either starts the call through the presenter or, when both account
 * fields match, refuses a call to oneself. Any other operation shows the server message or a busy
 * fallback. A failure shows a call-error toast and uploads a call-state record.
 */
package app.feed.like.handlers;

import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.model.entity.TalkBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import app.ui.base.BaseView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallStateCallback extends BaseResultObserver<TalkBean> {
    public final LikeFeedPresenterImpl presenter;
    /**
     * The liked-feed entry whose user is being called; its profile fields fill the callee info
     * when the call is placed.
     */
    public final LikeFeedBean likeBean;

    @Override
    public void showFailure(int code, @Nullable String msg) {
        BaseView view = (LikeFeedContract.LikeFeedView)this.presenter.getView();
        if (view != null) {
            String tip = App.Companion.getContext().getString(R.string.social_action_tips_call_error);
            Intrinsics.checkExpressionValueIsNotNull(tip, "App.context.getString(R.…l_action_tips_call_error)");
            view.shortToast(tip);
        }

        // Uploads a state record stamped with the current time; the fixed values 2, 4, 0 and 0 go
        // to requestAgoraState as callType, state, who and reason.
        LikeFeedPresenterImpl.record(this.presenter, 2, 4, System.currentTimeMillis(), 0, 0);
    }

    @Override
    public void doOnSuccess(@NotNull TalkBean data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (data.getAgora_operation() == 1) {
            // TextUtils.equals treats two nulls as equal, so a reply with both accounts null also
            // lands here instead of starting a call.
            if (TextUtils.equals(data.getAgora_user_account(), data.getAgora_person_account())) {
                BaseView view = (LikeFeedContract.LikeFeedView)this.presenter.getView();
                if (view != null) {
                    String tip = App.Companion.getContext().getString(R.string.social_action_tips_cannot_call_self);
                    Intrinsics.checkExpressionValueIsNotNull(tip, "App.context.getString(R.…on_tips_cannot_call_self)");
                    view.shortToast(tip);
                }
            } else {
                LikeFeedPresenterImpl.dispatchVoiceCall(this.presenter, data, this.likeBean);
            }
        } else {
            String tip = msg;
            // A null or empty server message falls back to the busy text, so tip is normally
            // non-null by the time it is shown.
            if (TextUtils.isEmpty(msg)) {
                tip = App.Companion.getContext().getString(R.string.social_action_tips_other_is_busy);
            }

            BaseView view = (LikeFeedContract.LikeFeedView)this.presenter.getView();
            if (view != null) {
                if (tip == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                view.shortToast(tip);
            }
        }

    }

    public CallStateCallback(LikeFeedPresenterImpl presenter, LikeFeedBean likeBean, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
        this.likeBean = likeBean;
    }
}
