/*
 * Runs the hourly widget's configure screen under Robolectric. The application implements the Hilt
 * component roles itself: it returns itself as the generated component and builds a retained
 * component. That retained component builds an activity entry point, and the entry point's
 * view-model factory map yields an HourlyWidgetViewModel. The view model reaches a MockWebServer
 * through Retrofit, reads places and widget config from DataStore-backed persistence, and has
 * neither location permission nor a current location. The test seeds one saved place and queues
 * one aggregate response. It then opens the activity for a shadow-created widget id, picks the
 * only row and presses create, and checks the activity result, the request's coordinates and the
 * stored widget config.
 */
package phonesettings

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.legend.DataStoreNotificationPersistence
import app.locations.CurrentLocation
import app.locations.CurrentLocationProvider
import app.locations.LocationManager2
import app.locationupdate.LocationPermissionManager
import app.network.ApiResultCallAdapterFactory
import app.persistence.DataStoreLocationPersistence
import app.persistence.DataStoreTemperatureTypePersistence
import app.persistence.DataStoreUnitsPersistence
import app.repository.FoxWeatherRepositoryImpl
import com.valroto.weather.R
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.widget.HourlyWidgetConfigureActivity
import com.valroto.weather.android.widget.HourlyWidgetProvider
import com.valroto.weather.android.widget.HourlyWidgetViewModel
import com.valroto.weather.android.widget.WidgetConfig
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Clock
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import androidx.datastore.preferences.core.edit
import app.push.foxWeatherDataStore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import phonehome.HourlyWidgetUiModelTest
import phonehome.awaitMain
import resources.StringResources
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import weather.widget.DataStoreWidgetConfigPersistence
import weather.widget.WidgetInjector
import weather.widget.WidgetKeyProvider
import widget.WidgetProviderInjector

/** Stands in for the app's component: the activity's Hilt chain down to the widget view model. */
class WidgetConfigureApp : Application(), GeneratedComponentManager<Any>, WidgetProviderInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Assigned by the test class's property initializer. viewModel() reads it, so building the
     * view model before a test assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var server: MockWebServer

    /**
     * Returning itself lets Hilt's component managers cast the application to each entry-point
     * interface it implements, such as the retained-component builder entry point.
     */
    override fun generatedComponent(): Any = this

    /**
     * Gives the widget provider the same DataStore-backed config persistence the view model
     * writes, so a config saved during configuration is readable from the provider.
     */
    override fun doInject(provider: HourlyWidgetProvider) {
        provider.widgetConfigPersistence = DataStoreWidgetConfigPersistence(this)
    }

    /**
     * Each retained component is a new Retained wrapping this app; nothing is cached between
     * activities.
     */
    override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { Retained(this) }

    private class Retained(val app: WidgetConfigureApp) : ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
        /**
         * The builder ignores the activity it is handed and always builds an ActivityEntry on the
         * same app, so every activity gets the same view-model wiring.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            override fun activity(activity: Activity): ActivityComponentBuilder = this
            override fun build(): ActivityComponent = ActivityEntry(app)
        }
    }

    private class ActivityEntry(val app: WidgetConfigureApp) : ActivityComponent, WidgetInjector,
        DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
        /**
         * Nothing is injected into the configure activity; its view model comes through the
         * factory below instead.
         */
        override fun inject(activity: HourlyWidgetConfigureActivity) = Unit

        /**
         * Hands viewModelFactories the app and a one-entry map from WidgetKeyProvider's key to a
         * lambda calling viewModel(), so each request for that view model builds a new one.
         */
        override fun getHiltInternalFactoryFactory() = viewModelFactories(app, mapOf(WidgetKeyProvider.provide() to { app.viewModel() }))
    }

    /**
     * isPermissionGranted always returns false here.
     */
    private object NoLocationPermission : LocationPermissionManager {
        override fun isPermissionGranted() = false
    }

    /**
     * Retrofit resolves paths from the mock server's root, decodes JSON while ignoring unknown
     * keys, and wraps calls through ApiResultCallAdapterFactory.
     */
    private fun viewModel(): HourlyWidgetViewModel {
        val service = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(FoxWeatherService::class.java)
        return HourlyWidgetViewModel(
            LocationManager2(DataStoreLocationPersistence(this), DataStoreNotificationPersistence(this), NoLocationPermission),
            object : CurrentLocationProvider {
                // Always answers null, so no device location is ever offered.
                override suspend fun getCurrentLocation(): CurrentLocation? = null
            },
            FoxWeatherRepositoryImpl(service, DataStoreUnitsPersistence(this), Clock.systemUTC()),
            StringResources(this),
            DataStoreWidgetConfigPersistence(this),
            DataStoreTemperatureTypePersistence(this),
        )
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = WidgetConfigureApp::class)
class WidgetConfigureTest {
    private val app = org.robolectric.RuntimeEnvironment.getApplication() as WidgetConfigureApp
    /**
     * Creating the server also assigns app.server, which has to happen before the activity asks
     * for its view model.
     */
    private val server = MockWebServer().also { app.server = it }

    @After
    fun tearDown() {
        // Stopping the server here means each test's MockWebServer starts with an empty queue and
        // request log.
        server.shutdown()
        // The app's DataStore lives as long as the test JVM: leave it empty for the next test.
        runBlocking { app.foxWeatherDataStore.edit { it.clear() } }
    }

    @Test
    fun chosenLocationIsSavedForTheWidgetAndTheWidgetIsCreated() {
        WorkManagerImpl.setDelegate(null) // the sandbox keeps WorkManager from an earlier test class
        // The executor runs each task on the calling thread, so work queued during configuration
        // runs at once instead of on a background pool.
        WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.build())
        // The shadow AppWidgetManager registers a widget for HourlyWidgetProvider with the
        // placeholder layout and returns its new id, which the activity then receives as
        // EXTRA_APPWIDGET_ID.
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(HourlyWidgetProvider::class.java, R.layout.hourly_widget_placeholder)
        runBlocking {
            // Exactly one saved place, at 30.3, -97.7, which is why the list is expected to show a
            // single row.
            DataStoreLocationPersistence(app).setLocations(listOf(Place("austin", 30.3f, -97.7f, "TX", "Texas", "TX", "Texas", "US", "Austin")))
        }
        // Only one response is queued, wrapping the aggregate fixture in a data field; a second
        // request would find nothing queued.
        server.enqueue(MockResponse().setBody("""{"data":${HourlyWidgetUiModelTest.AGGREGATE_DATA}}"""))
        val intent = Intent(app, HourlyWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // setup() drives the activity through create, start, resume and visible before the view
        // lookups.
        val activity = Robolectric.buildActivity(HourlyWidgetConfigureActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.widget_recycler)
        awaitMain { list.childCount == 1 }
        // The title is read before clicking because the stored config is expected to carry exactly
        // this name.
        val chosen = list.getChildAt(0).findViewById<TextView>(R.id.widget_item_title).text.toString()
        list.getChildAt(0).performClick()
        activity.findViewById<Button>(R.id.widget_create_button).performClick()
        // Waiting for the activity to finish ensures its result is set and the config is written
        // before the asserts run.
        awaitMain { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // The first recorded request must query aggregate at latlong 30.3,-97.7; %2C is the
        // URL-encoded comma.
        assert(server.takeRequest().path!!.startsWith("/aggregate?latlong=30.3%2C-97.7"))
        // The config is stored under the widget id as a string and must be a Place with the chosen
        // title and the seeded coordinates.
        assertEquals(
            WidgetConfig.Place(chosen, 30.3f, -97.7f),
            runBlocking { DataStoreWidgetConfigPersistence(app).getConfigForId(widgetId.toString()) },
        )
    }
}
