/*
 * Returns the standalone video view model class name after a non-null check, which throws only if
 * the name is null.
 */
package app.watch;

import dagger.internal.Preconditions;

public final class StandaloneVideoViewModelKey {

   public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(StandaloneVideoViewModelClassName.getClassName());
   }
}
