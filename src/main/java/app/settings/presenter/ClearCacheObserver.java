/*
 * Reacts to the cache-clear result by showing 0KB and then telling the view that clearing
 * succeeded. The view is fetched again before the second call, so a view that detaches between the
 * two calls is skipped.
 */
package app.settings.presenter;

import app.media.BaseObserver;

import java.io.File;

public final class ClearCacheObserver extends BaseObserver {
   public final File cacheFile;
   public final SettingsPresenterImpl presenter;

   public void onClearResult(boolean isSuccess) {
      SettingsContract.SettingsView view = this.presenter.getView();
      if (view != null) {
         view.showCacheSize("0KB");
      }

      view = this.presenter.getView();
      if (view != null) {
         view.onClearCacheSuccess();
      }

   }

   @Override
   public void onNext(Object result) {
      this.onClearResult((Boolean)result);
   }

   public ClearCacheObserver(SettingsPresenterImpl presenter, File cacheFile) {
      this.presenter = presenter;
      this.cacheFile = cacheFile;
   }
}
