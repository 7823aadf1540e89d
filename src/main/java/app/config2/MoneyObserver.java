/*
 * Stores a refreshed money response in UserData and posts the same money refresh event that
 * ConfigObserver posts, so listeners need not know which request updated the balances.
 */
package app.config2;

import com.valleza.indin.model.entity.MoneyBean;

import app.core.UserData;
import app.event2.MoneyRefreshEvent;
import app.event2.RxBus;
import app.media.BaseObserver;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MoneyObserver extends BaseObserver<MoneyBean> {
    public MoneyObserver() {
    }

    @Override
    public void onNext(@NotNull MoneyBean data) {
        Intrinsics.checkNotNullParameter(data, "data");
        UserData.Companion.getInstance().setFcoin(data.getFcoin());
        // The stamp value is narrowed to int, which drops any fractional part.
        UserData.Companion.getInstance().setStamp((int) data.getStamp());
        RxBus.getInstance().post(new MoneyRefreshEvent(ConfigRepository.class.getName()));
    }
}
