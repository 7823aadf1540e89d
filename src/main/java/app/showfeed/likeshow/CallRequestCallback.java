/*
 * Handles the server reply to a call request made by LikeShowPresenterImpl.startCall and decides
 * whether the call goes ahead. It keeps the tapped LikeShowBean so an accepted reply can be passed
 * with it to startCallFlow, which builds the caller and callee info and ends in the view's
 * callUser. Any refusal shows a toast, and a failure also sends a state update through
 * fetchAgoraStateFor.
 */
package app.showfeed.likeshow;

import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.LikeShowBean;
import com.valleza.indin.model.entity.TalkBean;

import app.ui.base.BasePresenter;
import app.ui.base.BaseView;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallRequestCallback extends BaseResultObserver<TalkBean> {
   public final LikeShowPresenterImpl presenter;
   public final LikeShowBean likeBean;

   public CallRequestCallback(LikeShowPresenterImpl presenter, LikeShowBean likeBean, BasePresenter view) {
      super(view);
      this.presenter = presenter;
      this.likeBean = likeBean;
   }

   @Override
   public void showFailure(int code, @Nullable String errMsg) {
      BaseView view = this.presenter.getView();
      if (view != null) {
         view.shortToast(App.Companion.getContext().getString(R.string.social_action_tips_call_error));
      }

      // Records the failed attempt with the fixed codes 2 and 4, the current time in milliseconds
      // and zero for both the message id and the gift id.
      LikeShowPresenterImpl.fetchAgoraStateFor(this.presenter, 2, 4, System.currentTimeMillis(), 0, 0);
   }

   @Override
   public void doOnSuccess(@NotNull TalkBean data, @Nullable String msg) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      // Only operation value 1 lets the call continue; any other value goes to the else branch and
      // is shown as a toast.
      if (data.getAgora_operation() == 1) {
         // Equal caller and callee accounts mean the user tapped their own row, so no call starts;
         // TextUtils.equals also treats two null accounts as equal, which blocks the call as well.
         if (TextUtils.equals((CharSequence)data.getAgora_user_account(), (CharSequence)data.getAgora_person_account())) {
            BaseView view = this.presenter.getView();
            if (view != null) {
               view.shortToast(App.Companion.getContext().getString(R.string.social_action_tips_cannot_call_self));
            }

         } else {
            LikeShowPresenterImpl.startCallFlow(this.presenter, data, this.likeBean);
         }
      } else {
         // The server's message is shown when present; null or an empty string both fall back to
         // the "other is busy" text.
         if (TextUtils.isEmpty((CharSequence)msg)) {
            msg = App.Companion.getContext().getString(R.string.social_action_tips_other_is_busy);
         }

         BaseView view = this.presenter.getView();
         if (view != null) {
            if (msg == null) {
               Intrinsics.throwNpe();
            }
            view.shortToast(msg);
         }

      }
   }
}
