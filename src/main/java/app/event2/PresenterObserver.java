/*
 * Base RxJava Observer that hands each subscription's Disposable to the given presenter through
 * addDisposable, or keeps no record when that presenter is null. Errors are only printed and
 * completion does nothing, which leaves onNext to subclasses.
 */
package app.event2;

import app.ui.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class PresenterObserver<T> implements Observer<T> {
    public BasePresenter mPresenter;

    public PresenterObserver(BasePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mPresenter != null) {
            mPresenter.addDisposable(d);
        }
    }

    @Override
    public void onComplete() {
    }
}
