package app.settings.presenter;

import app.media.FileUtils;

import io.reactivex.functions.Function;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SizeFormatter<T, R> implements Function {
   public static final SizeFormatter INSTANCE = new SizeFormatter<>();

   @NotNull
   public final String apply(@NotNull File it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      long cacheSize = FileUtils.getFolderSize(it);
      // Below 1,024,000 bytes the size is whole KB of 1024 bytes, otherwise whole M of 1,024,000
      // bytes. For example, 524,288 gives 512KB and 2,048,000 gives 2M.
      return cacheSize < (long)1024000 ? cacheSize / (long)1024 + "KB" : cacheSize / (long)1024000 + "M";
   }

   @Override
   public Object apply(Object file) {
      return this.apply((File)file);
   }
}
