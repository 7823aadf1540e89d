/*
 * Network result observer for a gift list request: on success it forwards the GiftBean to the
 * presenter's view, and drops it if no view is attached.
 */
package app.call;

import app.ui.base.BasePresenter;
import com.valleza.indin.model.entity.GiftBean;
import app.net2.BaseResultObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftListCallback extends BaseResultObserver<GiftBean> {

    public final SingleVoicePresenter presenter;

    /**
     * mode is passed straight to BaseResultObserver together with the owning base presenter.
     */
    public GiftListCallback(SingleVoicePresenter singleVoicePresenter, BasePresenter basePresenter, int mode) {
        super(basePresenter, mode);
        this.presenter = singleVoicePresenter;
    }

    @Override
    public void doOnSuccess(@NotNull GiftBean data, @Nullable String info) {
        SingleVoiceContract.View view = this.presenter.getView();
        if (view != null) {
            view.onGiftList(data);
        }
    }
}
