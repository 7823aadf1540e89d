/*
 * Contract for the call screen: the presenter submits reject feedback for a target, and the view
 * reacts to VIP purchases.
 */
package app.video.guide;

import org.jetbrains.annotations.NotNull;

public final class CallContract {

    public interface Presenter extends app.ui.base.Presenter {
        /**
         * 提交拒绝反馈
         */
        void submitFeedback(@NotNull String targetId);
    }

    public interface View2 extends app.ui.base.BaseView {
        void onReceiverBuyVipEvent();
    }
}
