/*
 * Handles a balance request result by truncating the returned coin amount to int and passing it to
 * the presenter's updateAvailableSeconds.
 */
package app.call;

import app.ui.base.BasePresenter;
import com.valleza.indin.model.entity.MoneyBean;
import app.net2.BaseResultObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MoneyCallback extends BaseResultObserver<MoneyBean> {

    public final SingleVoicePresenter presenter;

    public MoneyCallback(SingleVoicePresenter singleVoicePresenter, BasePresenter basePresenter) {
        // Unlike the gift and talk callbacks, no mode argument is passed to the base observer.
        super(basePresenter);
        this.presenter = singleVoicePresenter;
    }

    @Override
    public void doOnSuccess(@NotNull MoneyBean data, @Nullable String info) {
        this.presenter.updateAvailableSeconds((int) data.getFcoin());
    }
}
