package app.push;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import weather.widget.WidgetInjector;

/**
 * Activity-level component exposing several injector interfaces.
 */
public abstract class ActivityComponent implements MainActivityInjector, WidgetInjector, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
