/*
 * Runs the hourly widget's update worker once against a MockWebServer and reads the widget views
 * held by Robolectric's AppWidgetManager. WidgetTestApp replaces the app's injection so the widget
 * provider gets a config store. The test saves a place config under a new widget id, queues one
 * forecast response and runs doWork. It then checks the request, the location, five hour labels, a
 * temperature and the alert badge. WorkManager and the worker run on a direct executor, so all
 * work finishes on the test thread.
 */
package phonehome

import android.app.Application
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.locations.CurrentLocation
import app.locations.CurrentLocationProvider
import app.network.ApiResultCallAdapterFactory
import app.persistence.DataStoreTemperatureTypePersistence
import app.persistence.DataStoreUnitsPersistence
import app.repository.FoxWeatherRepositoryImpl
import com.valroto.weather.R
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.widget.HourlyWidgetProvider
import com.valroto.weather.android.widget.WidgetConfig
import com.valroto.weather.android.widget.WidgetUpdateWorker
import java.time.Clock
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import dagger.hilt.internal.GeneratedComponentManager
import widget.WidgetProviderInjector
import org.robolectric.Shadows.shadowOf
import resources.StringResources
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import weather.widget.DataStoreWidgetConfigPersistence

/** Stands in for the app's component: injects the provider the way the graph does. */
class WidgetTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Only the widget provider's injector is offered, and it fills just the provider's config
     * store field.
     */
    override fun generatedComponent(): Any = object : WidgetProviderInjector {
        override fun doInject(provider: HourlyWidgetProvider) {
            provider.widgetConfigPersistence = DataStoreWidgetConfigPersistence(this@WidgetTestApp)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = WidgetTestApp::class)
class HourlyWidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Runs each task at once on the calling thread, so work passed through it is done before the
     * call returns.
     */
    private val direct = Executor { it.run() }

    @After
    fun tearDown() = server.shutdown()

    private fun worker(ids: IntArray): WidgetUpdateWorker {
        val service = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(FoxWeatherService::class.java)
        // The input data carries the widget ids; the run attempt and generation are 0, and both
        // updaters return futures that are never completed.
        val params = WorkerParameters(
            UUID.randomUUID(), WidgetUpdateWorker.createInputData(ids), emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() },
        )
        val noLocation = object : CurrentLocationProvider {
            // The widget is configured with a saved place, so a request for the device location
            // fails the test with this message.
            override suspend fun getCurrentLocation(): CurrentLocation? = error("not asked for a saved place")
        }
        return WidgetUpdateWorker(
            context, params,
            FoxWeatherRepositoryImpl(service, DataStoreUnitsPersistence(context), Clock.systemUTC()),
            DataStoreWidgetConfigPersistence(context),
            StringResources(context),
            noLocation,
            DataStoreTemperatureTypePersistence(context),
        )
    }

    @Test
    fun widgetShowsFiveHoursForItsPlace() {
        WorkManagerImpl.setDelegate(null) // the sandbox keeps WorkManager from an earlier test class
        WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).build())
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val id = manager.createWidget(HourlyWidgetProvider::class.java, R.layout.hourly_widget_placeholder)
        // The config is stored under the id's string form, so widget id 1 is saved as "1".
        runBlocking { DataStoreWidgetConfigPersistence(context).saveConfigForId(id.toString(), WidgetConfig.Place("Home", 40.7f, -74.0f)) }
        // The one queued response wraps the shared sample in a data field.
        server.enqueue(MockResponse().setBody("""{"data":${HourlyWidgetUiModelTest.AGGREGATE_DATA}}"""))

        runBlocking { worker(intArrayOf(id)).doWork() }

        // The comma between latitude and longitude is percent-encoded as %2C, and the coordinates
        // come from the saved config.
        assert(server.takeRequest().path!!.startsWith("/aggregate?latlong=40.7%2C-74.0"))
        val view = manager.getViewFor(id)
        fun text(viewId: Int) = view.findViewById<TextView>(viewId).text.toString()
        assertEquals("Home", text(R.id.widget_card_location))
        // The sample has six hours, 10 to 15 at offset -04:00; the widget shows five of them, with
        // the first labelled Now.
        assertEquals(
            listOf("Now", "11A", "12P", "1P", "2P"),
            listOf(R.id.wg_hr1_time, R.id.wg_hr2_time, R.id.wg_hr3_time, R.id.wg_hr4_time, R.id.wg_hr5_time).map(::text),
        )
        // The fifth hour has an actual temperature of 14 and a feels-like of 15.9, so 14° is the
        // actual temperature.
        assertEquals("14°", text(R.id.wg_hr5_temp))
        // The sample carries one Heat advisory alert.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.widget_card_alert_badge).visibility)
    }
}
