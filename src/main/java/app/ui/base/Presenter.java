/*
 * Operations a presenter offers: bind a view, release it, and start.
 */
package app.ui.base;

import org.jetbrains.annotations.NotNull;

public interface Presenter {

   void attachView(@NotNull BaseView view);

   void detachView();

   void start();
}
