/*
 * Records on UserData that the referrer upload succeeded, which is the flag
 * MainPresenterImpl.bindPushToken checks before uploading.
 */
package app.main;

import com.valleza.indin.model.entity.BaseBean;

import app.core.UserData;
import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReadyFlagObserver extends BaseResultObserver<BaseBean> {

    public final MainPresenterImpl presenter;

    public ReadyFlagObserver(MainPresenterImpl presenter, BasePresenter present, int mode) {
        super(present, mode);
        this.presenter = presenter;
    }

    @Override public void doOnSuccess(@NotNull BaseBean data,@Nullable String msg) {
        // Set only on success, so a failed upload leaves the flag false and a later bindPushToken
        // call retries.
        UserData.Companion.getInstance().setReferrerUpload(true);
    }
}
