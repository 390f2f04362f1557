/*
 * Declares the fragment-scoped component type, which implements every fragment injector interface
 * at once together with Hilt's fragment component and the fragment view model entry point. Base
 * fragments cast the object returned by generatedComponent() to their own injector interface. For
 * example, BaseWatchFragment casts it to WatchFragmentInjector, so each of those interfaces must
 * appear in this list.
 */
package app.push;

import app.article.ui.ArticleFragmentInjector;
import app.article.ui.ArticleInjector;
import app.home.items.HomeItemsInjector;
import app.legend.SettingsTemperatureTypeInjector;
import app.legend.NotificationManagementInjector;
import app.legend.NotificationMessagingThemeInjector;
import app.legend.SettingUnitsInjector;
import app.legend.SettingsDoNotSellInjector;
import app.legend.SettingsInjector;
import app.legend.SettingsLegendInjector;
import app.locations.LocationsInjector;
import app.plan.EditPlanFragmentInjector;
import app.plan.PlanFragmentInjector;
import app.plan.PlanLocationFragmentInjector;
import app.watch.StandaloneVideoInjector;
import app.watch.WatchFragmentInjector;
import app.weather.alerts.AlertsInjector;
import app.weather.detail.FragmentInjector;
import app.welcome.LocationOnboardingInjector;
import app.welcome.TermsOfServiceInjector;
import app.welcome.WelcomeInjector;
import app.zone.ZoneInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * If an injector interface is removed from this list, the cast in the matching base fragment's
 * inject() fails with a ClassCastException when the fragment attaches.
 */
public abstract class FragmentComponent implements AlertsInjector, FragmentInjector, HomeItemsInjector, LocationsInjector, EditPlanFragmentInjector, PlanFragmentInjector, PlanLocationFragmentInjector, ZoneInjector, ArticleInjector, ArticleFragmentInjector, NotificationManagementInjector, NotificationMessagingThemeInjector, SettingUnitsInjector, SettingsDoNotSellInjector, SettingsInjector, SettingsLegendInjector, SettingsTemperatureTypeInjector, StandaloneVideoInjector, WatchFragmentInjector, LocationOnboardingInjector, TermsOfServiceInjector, WelcomeInjector, dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
