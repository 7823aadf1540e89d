/*
 * Delivers a formatted cache-size string to the settings view and skips delivery when the view has
 * detached. It runs on whatever scheduler the caller observes on, which in the settings presenter
 * is the main thread, and the stored cacheFile is not read here.
 */
package app.settings.presenter;

import app.media.BaseObserver;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CacheSizeObserver extends BaseObserver<String> {
   public final File cacheFile;
   public final SettingsPresenterImpl presenter;

   @Override
   public void onNext(@NotNull String size) {
      Intrinsics.checkParameterIsNotNull(size, "size");
      SettingsContract.SettingsView view = this.presenter.getView();
      if (view != null) {
         view.showCacheSize(size);
      }

   }

   public CacheSizeObserver(SettingsPresenterImpl presenter, File cacheFile) {
      this.presenter = presenter;
      this.cacheFile = cacheFile;
   }
}
