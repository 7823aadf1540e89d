/*
 * Presenter for the message screen, with no behavior beyond the base presenter.
 */
package app.module.message;

public final class MessagePresenter extends app.ui.base.BasePresenter<app.module.message.MessageContract.View> implements app.module.message.MessageContract.Presenter {
}
