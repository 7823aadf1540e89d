/*
 * Handles the upload reply: code 200 clears the sent counts and resets the submit time, while any
 * other code or an error keeps them and folds in the side cache.
 */
package app.analytics;

import android.util.Log;

import com.valleza.indin.model.entity.BuryPointsBean;

import app.media.BaseObserver;

public final class MicrospotSubscriber extends BaseObserver<BuryPointsBean> {

    public MicrospotSubscriber() {
    }

    @Override
    public void onNext(BuryPointsBean response) {
        if (200 == response.getCode()) {
            Log.e("LocalMicrospotUtil", "埋点记录提交成功");
            LocalMicrospotUtil.onSubmitSuccess();
            LocalMicrospotUtil.resetSubmitTime();
        } else {
            Log.e("LocalMicrospotUtil", "埋点记录提交失败");
            LocalMicrospotUtil.mergeCachedPoints();
        }
    }

    @Override
    public void onComplete() {
        // Clears the flag after onNext, so success and non-200 replies both end the pending state
        // here.
        LocalMicrospotUtil.submitting = false;
    }

    @Override
    public void onError(Throwable e) {
        Log.e("LocalMicrospotUtil", "埋点记录提交失败");
        LocalMicrospotUtil.submitting = false;
        LocalMicrospotUtil.mergeCachedPoints();
    }
}
