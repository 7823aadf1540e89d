package app.settings.presenter;

import java.io.File;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\u0003\u0004B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0005"},
   d2 = {"Lcom/valleza/indin/module/settings/SettingsContract;", "", "()V", "Presenter", "View", "app_camshowRelease"},
   k = 1,
   mv = {1, 1, 13}
)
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
