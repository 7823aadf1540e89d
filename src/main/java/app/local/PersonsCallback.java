/*
 * Receives one page of local people for LocalPresenterImpl and shares that presenter's loading
 * flag and page counter. Success and failure both clear the loading flag. Success then picks the
 * view call from the page number and whether the list is empty, while failure rolls the page
 * counter back.
 */
package app.local;

import com.valleza.indin.model.entity.LocalPersonBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PersonsCallback extends BaseResultObserver<LocalPersonBean> {
    public final LocalPresenterImpl presenter;

    @Override
    public void doOnSuccess(@NotNull LocalPersonBean data, @Nullable String errorMessage) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        LocalPresenterImpl.setLoading(this.presenter, false);
        Collection persons = data.getPersons();
        // A non-empty list goes to appendPersons when page is above 0, and to showPersons when
        // page is 0.
        if (persons != null && !persons.isEmpty()) {
            // A later page adds rows to those already shown, while page 0 replaces the list.
            if (LocalPresenterImpl.getPage(this.presenter) > 0) {
                LocalContract.LocalView view = this.presenter.getView();
                if (view != null) {
                    view.appendPersons(data);
                }
            } else {
                LocalContract.LocalView view = this.presenter.getView();
                if (view != null) {
                    view.showPersons(data);
                }
            }
        } else if (LocalPresenterImpl.getPage(this.presenter) == 0) {
            // A null or empty list shows the empty view only on page 0; an empty later page
            // changes nothing in the view.
            LocalContract.LocalView view = this.presenter.getView();
            if (view != null) {
                view.showEmptyView();
            }
        }

    }

    @Override
    public void onError(@NotNull Throwable e) {
        super.onError(e);
        // The load has ended; a later page that failed is asked for again by the next load-more.
        LocalPresenterImpl.setLoading(this.presenter, false);
        // Only pages above FIRST_PAGE step back, so page 3 becomes 2; at FIRST_PAGE the counter
        // stays where it is.
        if (LocalPresenterImpl.getPage(this.presenter) > LocalPresenterImpl.FIRST_PAGE) {
            LocalPresenterImpl.setPage(this.presenter, LocalPresenterImpl.getPage(this.presenter) - 1);
        }
    }

    /**
     * timeout goes to BaseResultObserver along with the base presenter. The other callbacks here
     * use the constructor without a timeout.
     */
    public PersonsCallback(LocalPresenterImpl presenter, BasePresenter basePresenter, int timeout) {
        super(basePresenter, timeout);
        this.presenter = presenter;
    }
}
