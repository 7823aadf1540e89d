/*
 * Presenter for device activation: activate submits the given IMEI and passes itself twice to
 * ActivateObserver with mode 0, which reports success to the attached view; start does nothing.
 */
package app.welcome;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WelcomePresenter extends BasePresenter<WelcomeContract.ActivationView> implements WelcomeContract.ActivationPresenter {
    @Override
    public void start() {
    }

    @Override
    public void activate(@NotNull String imei) {
        Intrinsics.checkParameterIsNotNull(imei, "imei");
        ServiceHolder.Companion.getService().submitImei(imei).subscribe(new ActivateObserver(this, this, 0));
    }
}
