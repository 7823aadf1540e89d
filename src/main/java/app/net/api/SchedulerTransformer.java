package app.net.api;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless shared transformer: subscribes upstream on Schedulers.io() and delivers results on the
 * Android main thread.
 */
public final class SchedulerTransformer implements ObservableTransformer {
    public static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

    @Override
    public final Observable apply(@NotNull Observable it) {
        // A null upstream fails here immediately instead of failing later.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
