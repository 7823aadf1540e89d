package app.advice;

import com.valleza.indin.model.entity.BaseBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\u0003\u0004B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0005"}, d2 = {"Lcom/valleza/indin/module/advice/AdviceContract;", "", "()V", "Presenter", "View", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
public final class AdviceContract {

    public interface AdviceView extends BaseView {
        void onFeedbackSuccess(@NotNull BaseBean data);
    }

    public interface AdvicePresenter extends Presenter {
        void submitFeedback(@NotNull String content);
    }
}
