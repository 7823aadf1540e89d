/*
 * A single shared completion listener for tasks with no result. It reads the result of a
 * successful task, does nothing else with it, and ignores failures.
 */
package app.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VoidTaskListener<TResult> implements OnCompleteListener<Void> {
    public static final VoidTaskListener INSTANCE = new VoidTaskListener<>();

    @Override
    public final void onComplete(@NotNull Task<Void> task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        if (task.isSuccessful()) {
            Void result = task.getResult();
        }

    }
}
