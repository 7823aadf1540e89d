/*
 * Declares the contracts for sending feedback: the presenter submits text content, and the view is
 * told when the submission succeeds.
 */
package app.advice;

import com.valleza.indin.model.entity.BaseBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;


import org.jetbrains.annotations.NotNull;

public final class AdviceContract {

    public interface AdviceView extends BaseView {
        void onFeedbackSuccess(@NotNull BaseBean data);
    }

    public interface AdvicePresenter extends Presenter {
        void submitFeedback(@NotNull String content);
    }
}
