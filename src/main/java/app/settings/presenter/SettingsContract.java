/*
 * Declares the settings screen's pair: the presenter sizes or clears a given cache directory, and
 * the view shows the size text, a phone-bound notice and clear success.
 */
package app.settings.presenter;

import java.io.File;

import app.ui.base.BaseView;
import app.ui.base.Presenter;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsContract {
   public interface SettingsView extends BaseView {
      void showCacheSize(@NotNull String size);

      void onBindPhone();

      void onClearCacheSuccess();
   }

   public interface SettingsPresenter extends Presenter {
      void calculateCacheSize(@Nullable File cacheFile);

      void clearCache(@Nullable File file);
   }
}
