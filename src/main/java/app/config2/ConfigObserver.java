package app.config2;

import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.MyDataConfigBean;

import app.event2.MoneyRefreshEvent;
import app.event2.RxBus;
import app.media.BaseObserver;
import app.signal.VoiceTalkPrefs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Hands the config response to its repository, then tells the listeners the balances (and the VIP
 * end date) are stored, and, once the stream completes, starts voice talk if the saved settings
 * allow it.
 */
public final class ConfigObserver extends BaseObserver<MyDataConfigBean> {
    public final ConfigRepository repository;

    public ConfigObserver(ConfigRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onNext(@NotNull MyDataConfigBean data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.repository.applyConfig(data);
        RxBus.getInstance().post(new MoneyRefreshEvent(ConfigRepository.class.getName()));
    }

    @Override
    public void onComplete() {
        // This runs after onNext has applied the new talk_config. If no item arrived, the flag
        // saved by an earlier run decides.
        if (SettingsStore.isTalkConfigured()) {
            VoiceTalkPrefs.init(App.Companion.getContext());
        }
    }
}
