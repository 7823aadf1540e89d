/*
 * Presenter for the settings screen. Sizing and clearing each wrap the given file in a one-item
 * Observable and map it on the io scheduler through a shared function. The result is delivered on
 * the main thread to an observer that updates the view, and a null file starts nothing. start
 * listens for phone-bound events on the main thread.
 */
package app.settings.presenter;

import app.event2.PhoneBoundEvent;
import app.event2.RxBus;
import app.ui.base.BasePresenter;

import io.reactivex.Observable;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public final class SettingsPresenterImpl extends BasePresenter<SettingsContract.SettingsView> implements SettingsContract.SettingsPresenter {
   @Override
   public void calculateCacheSize(@Nullable File cacheFile) {
      if (cacheFile != null) {
         Observable.just(cacheFile).map(SizeFormatter.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CacheSizeObserver(this, cacheFile));
      }

   }

   @Override
   public void clearCache(@Nullable File file) {
      if (file != null) {
         Observable.just(file).map(CacheFileFilter.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ClearCacheObserver(this, file));
      }

   }

   @Override
   public void start() {
      RxBus.getInstance().observeEvent(PhoneBoundEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PhoneBindObserver(this, this));
   }
}
