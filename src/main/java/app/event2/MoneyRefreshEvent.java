package app.event2;

import android.support.annotation.NonNull;

/**
 * Posted once refreshed balances (alone or with the config) are stored in UserData.
 */
public class MoneyRefreshEvent extends BaseEvent {
    public MoneyRefreshEvent(@NonNull String name) {
        super(name);
    }
}
