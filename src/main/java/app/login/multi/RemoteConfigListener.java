package app.login.multi;

import com.valleza.indin.module.login.multipe_login.MultipleLoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigListener<TResult> implements OnCompleteListener<Void> {
    public final MultipleLoginActivity activity;

    @Override
    public final void onComplete(@NotNull Task<Void> task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        // Bottom data is added only after the task succeeds and activateFetched has run on the activity's
        // remote config; a failure leaves the screen unchanged.
        if (task.isSuccessful()) {
            this.activity.getRemoteConfig().activateFetched();
            this.activity.addBottomData();
        }

    }

    public RemoteConfigListener(MultipleLoginActivity activity) {
        this.activity = activity;
    }
}
