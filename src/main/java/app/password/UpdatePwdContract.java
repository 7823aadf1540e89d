/*
 * Pairs the password-change presenter, which takes the old password and the new one typed twice,
 * with the view it tells about a successful change.
 */
package app.password;

import com.valleza.indin.model.entity.BaseBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;


import org.jetbrains.annotations.NotNull;

public final class UpdatePwdContract {

    public interface UpdatePwdPresenter extends Presenter {
        void changePassword(@NotNull String oldPwd, @NotNull String newPwd, @NotNull String newPwd2);
    }

    public interface UpdatePwdView extends BaseView {
        void onModifyPwdSuccess(@NotNull BaseBean baseBean);
    }
}
