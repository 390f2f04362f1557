/*
 * Opens the phone's navigation graph at the settings screen, inside an activity that stands in for
 * Hilt's generated components. Injection flows from HostActivity to ActivityEntry, which builds a
 * FragmentEntry for each fragment. That FragmentEntry injects SettingsFragment's analytics and
 * supplies the settings view models through viewModelFactories. The test stores metric units,
 * checks the row titles and the units value, and then navigates to the units and legend screens.
 * The shared DataStore is cleared afterwards.
 */
package phonesettings

import analytics.events.CompositeAnalyticsManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.segment.SegmentTracker
import app.legend.AnalyticsModule
import app.legend.SettingUnitsInjector
import app.legend.SettingUnitsKeyProvider
import app.legend.SettingsFragmentBinder
import app.legend.SettingsInjector
import app.legend.SettingsLegendInjector
import app.modules.SegmentModule
import app.persistence.DataStoreLocationPersistence
import app.persistence.DataStoreTemperatureTypePersistence
import app.persistence.DataStoreUnitsPersistence
import app.persistence.Units
import app.tracking.ChartbeatScreenTracker
import com.valroto.weather.R
import com.valroto.weather.android.ui.settings.SettingUnitsFragment
import com.valroto.weather.android.ui.settings.SettingUnitsViewModel
import com.valroto.weather.android.ui.settings.SettingsFragment
import com.valroto.weather.android.ui.settings.SettingsItemView
import com.valroto.weather.android.ui.settings.SettingsLegendFragment
import com.valroto.weather.android.ui.settings.SettingsViewModel
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import androidx.datastore.preferences.core.edit
import app.push.foxWeatherDataStore
import org.junit.runner.RunWith
import phonestart.PhoneStart
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import phonehome.awaitMain

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    /** Hosts the phone's navigation graph and joins the settings screens to a small Hilt graph. */
    class HostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
        /**
         * A new ActivityEntry is returned on each call; it only needs the host activity.
         */
        override fun generatedComponent(): Any = ActivityEntry(this)
    }

    /**
     * The fragment builder ignores which fragment asks, so every fragment gets a FragmentEntry
     * over the same host.
     */
    private class ActivityEntry(val host: HostActivity) :
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = FragmentEntry(host)
        }
    }

    /**
     * Implements the injector interface of each settings fragment. Only SettingsFragment gets
     * anything injected; the legend and units fragments need nothing.
     */
    private class FragmentEntry(val host: HostActivity) : FragmentComponent, SettingsInjector,
        SettingsLegendInjector, SettingUnitsInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
        override fun injectSettingsFragment(fragment: SettingsFragment) = SettingsFragmentBinder.setNotifications(
            fragment,
            CompositeAnalyticsManager(SegmentTracker(SegmentModule.provideAnalytics(PhoneStart.online(host))), ChartbeatScreenTracker(host)),
        )

        override fun injectLegendFragment(obj: SettingsLegendFragment) = Unit
        override fun injectSettingUnitsFragment(fragment: SettingUnitsFragment) = Unit

        /**
         * Only these two view models can be created, keyed by whatever AnalyticsModule.getKey()
         * and SettingUnitsKeyProvider.getName() return. Each is built over the host's DataStore
         * persistence.
         */
        override fun getHiltInternalFactoryFactory() = viewModelFactories(
            host.application,
            mapOf(
                AnalyticsModule.getKey() to {
                    SettingsViewModel(DataStoreUnitsPersistence(host), DataStoreTemperatureTypePersistence(host), DataStoreLocationPersistence(host))
                },
                SettingUnitsKeyProvider.getName() to { SettingUnitsViewModel(DataStoreUnitsPersistence(host)) },
            ),
        )
    }

    @After
    fun clearStore() {
        // The app's DataStore lives as long as the test JVM: leave it empty for the next test.
        runBlocking { RuntimeEnvironment.getApplication().foxWeatherDataStore.edit { it.clear() } }
    }

    /**
     * Runs every task already queued on the main looper, so navigation and fragment transactions
     * take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads each child as a TextView, so a row with any other kind of child would throw. The title
     * is at index 0 and the current value, when there is one, at index 1.
     */
    private fun SettingsItemView.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun settingsListsItsEntriesAndOpensUnitsAndLegend() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The unit is stored before the screen opens, so the Units row should come up showing
        // Metric.
        runBlocking { DataStoreUnitsPersistence(activity).setUnit(Units.MetricUnits) }
        val navHost = NavHostFragment()
        // commitNow makes the nav host's controller available right away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
        val nav = navHost.navController
        // The start destination is changed before the graph is set, so the settings screen is the
        // first one shown.
        nav.graph = nav.navInflater.inflate(R.navigation.mobile_navigation).apply { setStartDestination(R.id.nav_settings) }
        idle()

        fun screen(): View = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val rows = listOf(R.id.units_button, R.id.temperature_type_button, R.id.notifications_button, R.id.do_not_sell_button, R.id.legend_button)
            .map { screen().findViewById<SettingsItemView>(it).texts() }
        assertEquals(
            listOf("Units", "Temperature", "Notifications", "Do Not Sell My Personal Information", "Weather Legend"),
            rows.map { it[0] },
        )
        // The units value arrives after the row is first drawn, so the test waits for it.
        awaitMain { screen().findViewById<SettingsItemView>(R.id.units_button).texts()[1] == "Metric" }
        assertEquals("Metric", screen().findViewById<SettingsItemView>(R.id.units_button).texts()[1])

        screen().findViewById<View>(R.id.units_button).performClick()
        idle()
        assertEquals(R.id.nav_setting_units, nav.currentDestination!!.id)

        // The test goes back up to settings so that the legend row can be clicked.
        nav.navigateUp()
        idle()
        screen().findViewById<View>(R.id.legend_button).performClick()
        idle()
        assertEquals(R.id.nav_settings_legend, nav.currentDestination!!.id)
        val legend = screen().findViewById<RecyclerView>(R.id.legend_recyclerview)
        assertEquals(
            listOf("Most Common", "Sunny", "Clear"),
            (0..2).map { legend.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() },
        )
    }
}
