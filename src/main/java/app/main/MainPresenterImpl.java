/*
 * Drives the main screen: on start it listens for unread-count events and fetches the user's data,
 * and on request it loads the bound phone number and uploads a token once. Results go back to the
 * view through the observer classes in this package.
 */
package app.main;

import android.text.TextUtils;

import app.config2.ConfigRepository;
import app.core.UserData;
import app.event2.CountEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.Nullable;

public final class MainPresenterImpl extends BasePresenter<MainContract.MainView> implements MainContract.MainPresenter {

    @Override
    public void start() {
        // Each CountEvent posted to RxBus becomes a setRedPoint call via RedPointObserver.
        RxBus.getInstance().observeEvent(CountEvent.class).subscribe(new RedPointObserver(this, this));
        ConfigRepository.Companion.getInstance().fetchMyData();
    }

    @Override
    public void loadMobile() {
        ServiceHolder.Companion.getService().fetchMyMobile().subscribe(new MobilePhoneObserver(this, this, 0));
    }

    @Override
    public void bindPushToken(@Nullable String regId) {
        // TextUtils.isEmpty treats null as empty, so null or "" sends nothing; the upload is also
        // skipped once ReadyFlagObserver has set the referrer flag, so a successful upload is not
        // repeated.
        if (!TextUtils.isEmpty(regId) && !UserData.Companion.getInstance().isReferrerUpload()) {
            ServiceHolder.Companion.getService().uploadReferrer(regId).subscribe(new ReadyFlagObserver(this, this, 0));
        }
    }
}
