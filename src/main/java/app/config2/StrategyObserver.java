/*
 * Saves the check strategy returned for a location into SettingsStore.
 */
package app.config2;

import com.valleza.indin.model.entity.StrategyBean;

import app.media.BaseObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StrategyObserver extends BaseObserver<StrategyBean> {
    public StrategyObserver() {
    }

    @Override
    public void onNext(@NotNull StrategyBean data) {
        Intrinsics.checkNotNullParameter(data, "data");
        StrategyBean.DataBean dataBean = data.getData();
        // A missing data block, or a status of 0 or below, keeps the stored value, which is 2
        // until a positive status arrives.
        if (dataBean != null && dataBean.getStatus() > 0) {
            SettingsStore.setCheckStrategy(dataBean.getStatus());
        }
    }
}
