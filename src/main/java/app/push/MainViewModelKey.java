/*
 * Returns the main view model class name after a non-null check; the check throws if the name is
 * ever null.
 */
package app.push;

import dagger.internal.Preconditions;

public final class MainViewModelKey {

   public static String getViewModelKey() {
      return Preconditions.checkNotNullFromProvides(MainViewModelClassName.getClassName());
   }
}
