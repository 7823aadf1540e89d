/*
 * Contract for the guide video screen, whose presenter records whether the user took the VIP
 * offer.
 */
package app.video.guide;

import app.ui.base.BaseView;

public interface GuideVideoContract {
    public interface Presenter extends app.ui.base.Presenter {
        /**
         * 记录用户选择状态
         */
        void recordGuideChoice(boolean chosen);
    }

    public interface View2 extends BaseView {
    }
}
