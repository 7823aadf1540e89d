/*
 * Handles the reply to a block request made through the talk call presenter. On success it
 * confirms with the tips_black_success text as a short toast on the presenter's view. Failures are
 * left to the base observer.
 */
package app.talk.call;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import app.ui.base.BaseView;
import com.valleza.indin.model.entity.BaseBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlockSubscriber extends BaseResultObserver<BaseBean> {
    public BlockSubscriber(TalkCallPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
    public final TalkCallPresenter presenter;
    @Override
    public void doOnSuccess(@NotNull BaseBean baseBean, @Nullable String str) {
        Intrinsics.checkParameterIsNotNull(baseBean,"data");
        // getView can return null once the view is detached; the success toast is then skipped
        // without error.
        BaseView baseView = presenter.getView();
        if (baseView != null){
            // The text is loaded from the application context, so it resolves even without a view
            // Context.
            String string = App.Companion.getContext().getString(R.string.tips_black_success);
            Intrinsics.checkExpressionValueIsNotNull(string,"App.context.getString(R.string.tips_black_success)");
            baseView.shortToast(string);
        }
    }
}
