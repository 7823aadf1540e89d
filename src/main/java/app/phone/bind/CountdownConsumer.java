/*
 * Takes each remaining-seconds value from the countdown stream and shows it on the
 * verification-code button of the presenter's view.
 */
package app.phone.bind;

import io.reactivex.functions.Consumer;

public final class CountdownConsumer implements Consumer<Long> {

    public final PhoneBindPresenterImpl presenter;

    public CountdownConsumer(PhoneBindPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Long time){
        PhoneBindContract.PhoneBindView view = presenter.getView();
        // Nothing happens when no view is attached.
        if (view != null) {
            view.setVerificationButtonStatus(((long) time));
        }
    }
}
