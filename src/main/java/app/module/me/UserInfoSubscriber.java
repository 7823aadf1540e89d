/*
 * Receives the current user's profile for the "me" screen. On success it clears the presenter's
 * firstPage flag and shows the profile in the view.
 */
package app.module.me;

public final class UserInfoSubscriber extends app.net2.BaseResultObserver<com.valleza.indin.model.entity.UserInfoBean> {
    public final app.module.me.MyPresenter presenter;
    
    public UserInfoSubscriber(app.module.me.MyPresenter presenter,
    app.ui.base.BasePresenter basePresenter, int firstPage) {
        // The base observer receives the flag as an int: 1 before the first success and 0 after.
        super(basePresenter, firstPage);
        this.presenter = presenter;
    }
    
    @java.lang.Override()
    public void doOnSuccess(@org.jetbrains.annotations.NotNull()
    com.valleza.indin.model.entity.UserInfoBean userInfoBean, @org.jetbrains.annotations.Nullable()
    java.lang.String message) {
        // The flag is cleared before the view check, so a load that finishes while the view is
        // detached still counts as the first success.
        app.module.me.MyPresenter.setFirstPage(presenter, false);
        MyContract.View view = presenter.getView();
        if (view != null) {
            view.showUserInfo(userInfoBean);
        }
    }
}
