/*
 * Declares empty view and presenter contracts for the message screen.
 */
package app.module.message;


public abstract interface MessageContract {
    
    public static abstract interface View extends app.ui.base.BaseView {
    }
    
    public static abstract interface Presenter extends app.ui.base.Presenter {
    }
}
