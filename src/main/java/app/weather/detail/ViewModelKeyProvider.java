/*
 * Provides the view model class name as a Dagger factory value; checkNotNullFromProvides throws on
 * null and otherwise returns the name unchanged.
 */
package app.weather.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelKeyProvider implements Factory<String> {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(ViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return getKey();
  }
}
