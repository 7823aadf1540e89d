package app.media;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that does nothing: subclasses override only the events they need.
 */
public class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
