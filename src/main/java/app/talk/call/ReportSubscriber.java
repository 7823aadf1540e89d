/*
 * Handles the reply to a report request. On success it confirms with the tips_report_success toast
 * on the presenter's view, or does nothing if that view is gone. It refreshes and closes nothing,
 * and failures are left to the base observer.
 */
package app.talk.call;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import com.valleza.indin.model.entity.BaseBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReportSubscriber extends BaseResultObserver<BaseBean> {
    public ReportSubscriber(TalkCallPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
    public final TalkCallPresenter presenter;
    @Override
    public void doOnSuccess(@NotNull BaseBean baseBean, @Nullable String str) {
        Intrinsics.checkParameterIsNotNull(baseBean,"data");
        PersonalCenterContract.PersonalCenterContractView view = presenter.getView();
        if (view != null){
            // The text is loaded from the application context, so it resolves even though the view
            // may not be a Context.
            String string = App.Companion.getContext().getString(R.string.tips_report_success);
            Intrinsics.checkExpressionValueIsNotNull(string,"App.context.getString(R.…ring.tips_report_success)");
            view.shortToast(string);
        }
    }
}
