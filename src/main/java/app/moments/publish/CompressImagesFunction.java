package app.moments.publish;

import com.valleza.indin.module.moments.publish.CamPublishActivity;

import h.b.f.o_2;

import java.io.File;
import java.io.IOException;
import java.util.List;

import l.l.b.I;

import org.jetbrains.annotations.NotNull;

import t.a.a.k_2;

public final class CompressImagesFunction<T, R> implements o_2 {

    public final CamPublishActivity activity;

    public final List pathList;

    @Override
    public Object apply(Object o) throws IOException {
        return apply((List) o);
    }

    @NotNull
    public final List<File> apply(@NotNull List<String> it) throws IOException {
        I.k(it, "it");
        // The argument is not used for compression; the files come from pathList, fixed when this
        // function was built.
        return k_2.G(activity).La(pathList).io(300).get();
    }


    public CompressImagesFunction(CamPublishActivity camPublishActivity, List pathList) {
        this.activity = camPublishActivity;
        this.pathList = pathList;
    }
}
