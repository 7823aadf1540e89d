/*
 * Mapping step for an RxJava chain: the File emitted upstream is passed to
 * FileUtils.clearDirectory, and the boolean it returns is emitted downstream. One shared instance
 * serves all callers.
 */
package app.settings.presenter;

import app.media.FileUtils;

import io.reactivex.functions.Function;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CacheFileFilter<T, R> implements Function<T, R> {
   public static final CacheFileFilter INSTANCE = new CacheFileFilter<>();

   public final boolean isCacheFile(@NotNull File it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return FileUtils.clearDirectory(it);
   }

   @Override
   public Object apply(Object file) {
      return this.isCacheFile((File)file);
   }
}
