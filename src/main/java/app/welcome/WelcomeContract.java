/*
 * Pairs the activation presenter, which takes a string to activate with, and the view that
 * receives the resulting BaseBean on success.
 */
package app.welcome;

import com.valleza.indin.model.entity.BaseBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;


import org.jetbrains.annotations.NotNull;

public interface WelcomeContract {

    public interface ActivationPresenter extends Presenter {
        void activate(@NotNull String str);
    }

    public interface ActivationView extends BaseView {
        void onActiveAppSuccess(@NotNull BaseBean baseBean);
    }
}
