package app.push;

import weather.widget.WidgetInjector;

/**
 * Application-level component exposing several injector interfaces.
 */
public abstract class ApplicationComponent implements MainActivityInjector, WidgetInjector, in.a_2, ln.a_2.a_3, mn.g_2.a_2, on.a_2 {
}
