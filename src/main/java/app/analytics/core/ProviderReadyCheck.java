/*
 * Tells the Crashlytics init provider whether to start by reporting the Fabric data-collection
 * setting for the given context.
 */
package app.analytics.core;

import android.content.Context;

import com.crashlytics.android.CrashlyticsInitProvider;

import io.fabric.sdk.android.services.common.DataCollectionArbiter;

public class ProviderReadyCheck implements CrashlyticsInitProvider.EnabledCheckStrategy {
    @Override
    public boolean isCrashlyticsEnabled(Context context) {
        return DataCollectionArbiter.getInstance(context).isDataCollectionEnabled();
    }
}
