/*
 * Compresses images as one step of an RxJava chain. The untyped apply casts its input to a list
 * and calls the typed apply. The typed apply only null-checks that list, then compresses the paths
 * given to the constructor with Luban and returns the files.
 */
package app.moments.publish;

import com.valleza.indin.module.moments.publish.CamPublishActivity;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;

public final class CompressImagesFunction<T, R> implements Function {

    public final CamPublishActivity activity;

    public final List pathList;

    @Override
    public Object apply(Object o) throws IOException {
        return apply((List) o);
    }

    @NotNull
    public final List<File> apply(@NotNull List<String> it) throws IOException {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // get() compresses synchronously and can throw IOException.
        return Luban.with(activity).load(pathList).ignoreBy(300).get();
    }


    public CompressImagesFunction(CamPublishActivity camPublishActivity, List pathList) {
        this.activity = camPublishActivity;
        this.pathList = pathList;
    }
}
