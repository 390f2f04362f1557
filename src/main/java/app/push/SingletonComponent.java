package app.push;

import app.article.ui.ArticleFragmentInjector;
import app.article.ui.ArticleInjector;
import app.home.items.HomeItemsInjector;
import app.legend.LegendSettingsInjector;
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
import app.weather.detail.DetailInjector;
import app.welcome.LocationOnboardingInjector;
import app.welcome.TermsOfServiceInjector;
import app.welcome.WelcomeInjector;
import app.zone.ZoneInjector;

/**
 * Single component that implements every screen and fragment injector, so adding a screen means
 * adding its injector interface here as well as the screen's own injector interface.
 */
public abstract class SingletonComponent implements AlertsInjector, DetailInjector, HomeItemsInjector, LocationsInjector, EditPlanFragmentInjector, PlanFragmentInjector, PlanLocationFragmentInjector, ZoneInjector, ArticleInjector, ArticleFragmentInjector, NotificationManagementInjector, NotificationMessagingThemeInjector, SettingUnitsInjector, SettingsDoNotSellInjector, SettingsInjector, SettingsLegendInjector, LegendSettingsInjector, StandaloneVideoInjector, WatchFragmentInjector, LocationOnboardingInjector, TermsOfServiceInjector, WelcomeInjector, in.c_2, ln.a_2.b_2, on.a_2 {
}
