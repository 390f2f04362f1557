/*
 * Returns the watch view model class name after a non-null check, which throws only if it is null.
 */
package app.watch;

import dagger.internal.Preconditions;

public final class WatchViewModelKey {

   public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(WatchViewModelClassName.getClassName());
   }
}
