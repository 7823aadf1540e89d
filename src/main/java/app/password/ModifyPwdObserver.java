/*
 * Receives the result of the password-change request sent by UpdatePwdPresenterImpl and, on
 * success, passes the returned BaseBean to that presenter's view. Error and failure handling are
 * inherited from BaseResultObserver, which gets the presenter as its BasePresenter.
 */
package app.password;

import com.valleza.indin.model.entity.BaseBean;

import app.ui.base.BasePresenter;
import app.password.UpdatePwdContract.UpdatePwdView;
import app.net2.BaseResultObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModifyPwdObserver extends BaseResultObserver<BaseBean> {
    public final UpdatePwdPresenterImpl presenter;

    public ModifyPwdObserver(UpdatePwdPresenterImpl updatePwdPresenterImpl, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = updatePwdPresenterImpl;
    }

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String message) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The view may be detached by the time the response arrives, so a null view drops the
        // result.
        UpdatePwdView it = (UpdatePwdView) this.presenter.getView();
        if (it != null) {
            it.onModifyPwdSuccess(data);
        }
    }
}
