/*
 * Requests a live user to match with, holding the result back two seconds and then delivering it
 * on the Android main thread to MatchUserObserver.
 */
package app.match;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

public final class MatchPresenterImpl extends BasePresenter<MatchContract.MatchView> implements MatchContract.MatchPresenter {
    
    @Override
    public void scheduleRematch() {
        // 延迟两秒后在主线程返回匹配结果
        ServiceHolder.Companion.getService().fetchMatchLiveUser()
            .delay(2L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MatchUserObserver(this, this));
    }
}
