/*
 * Handles the compressed files of a publish. It first tells the presenter how many pictures the
 * batch has, then starts one upload per file, in list order, with the file's decoded pixel size.
 */
package app.moments.publish;

import android.graphics.BitmapFactory;

import com.valleza.indin.module.moments.publish.CamPublishActivity;

import app.media.BaseObserver;
import app.media.BitmapUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CompressResultSubscriber extends BaseObserver<List<? extends File>> {

    public final CamPublishActivity activity;

    @Override
    public void onNext(@NotNull List<? extends File> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Logger.d("图片压缩成功：" + list);
        PublishContract.PublishPresenterContract presenter = activity.getMPresenter();
        if (presenter != null) {
            // This must come before the uploads, because setPicCount resets the upload counter and
            // the results are counted against this size; an empty list sets zero and uploads
            // nothing.
            presenter.setPicCount(list.size());
        }

        Iterator it = list.iterator();

        while(it.hasNext()) {
            File file = (File)it.next();
            // The outWidth and outHeight of these options become the w and h sent with the upload.
            BitmapFactory.Options options = BitmapUtils.decodeBounds(file);
            presenter = activity.getMPresenter();
            if (presenter != null) {
                presenter.uploadPic(file, 1, options.outWidth, options.outHeight);
            }
        }

    }

    public CompressResultSubscriber(CamPublishActivity camPublishActivity) {
        this.activity = camPublishActivity;
    }
}
