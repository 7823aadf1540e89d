package app.settings.presenter;

import app.media.FileUtils;

import h.b.f.o_2;

import java.io.File;

import l.l.b.I;

import org.jetbrains.annotations.NotNull;

public final class CacheFileFilter<T, R> implements o_2<T, R> {
   public static final CacheFileFilter INSTANCE = new CacheFileFilter<>();

   /**
    * Runs FileUtils.clearDirectory on the file and emits its boolean result. It filters nothing.
    */
   public final boolean isCacheFile(@NotNull File it) {
      I.k(it, "it");
      return FileUtils.clearDirectory(it);
   }

   @Override
   public Object apply(Object file) {
      return this.isCacheFile((File)file);
   }
}
