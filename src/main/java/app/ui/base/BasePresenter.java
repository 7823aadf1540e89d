/*
 * Holds a view between attachView and detachView and collects Rx disposables to dispose on detach.
 */
package app.ui.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BasePresenter<T extends BaseView> implements Presenter {
    
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    
    @Nullable
    public T mView;

    private final void clearDisposables() {
        // A disposed CompositeDisposable stays disposed: anything added after detachView is
        // disposed at once.
        this.disposables.dispose();
    }

    @Nullable
    public final T getView() {
        return this.mView;
    }

    @Override
    public void attachView(@NotNull BaseView view) {
        // Unchecked cast; a view not of type T fails only where it is later used as T.
        this.mView = (T) view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        this.clearDisposables();
    }

    @Override
    public void start() {
    }

    public final void setView(@Nullable T t) {
        this.mView = t;
    }

    public final void addDisposable(@NotNull io.reactivex.disposables.Disposable disposable) {
        this.disposables.add(disposable);
    }
}
