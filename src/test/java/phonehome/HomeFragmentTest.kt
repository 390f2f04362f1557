/*
 * Builds the home screen alone in a bare FragmentActivity and wires Hilt by hand: the activity
 * hands out a fragment component, that component injects analytics into HomeFragment and supplies
 * a view model factory, and the view model component creates HomeViewModel through viewModel in
 * the companion. The view model talks to a MockWebServer serving JSON files from stubs/data/phone,
 * with one saved New York place. The test waits until temperature, team and news texts are on
 * screen and checks that several requests reached the server. baseUrl must be set before the
 * activity is built, because the view model reads it when created.
 */
package phonehome

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import analytics.events.CompositeAnalyticsManager
import app.analytics.segment.SegmentTracker
import app.home.items.HomeFieldInjector
import app.home.items.HomeItemsInjector
import app.home.items.HomeViewModelKey
import app.legend.DataStoreNotificationPersistence
import app.locations.CurrentLocation
import app.locations.CurrentLocationProvider
import app.locations.LocationManager2
import app.locationupdate.LocationPermissionManager
import app.modules.SegmentModule
import app.network.RetrofitFactory
import app.persistence.DataStoreLocationPersistence
import app.persistence.DataStoreTemperatureTypePersistence
import app.persistence.DataStoreUnitsPersistence
import app.repository.ArticleRepositoryImpl
import app.repository.ContentRepositoryImpl
import app.repository.FoxWeatherRepositoryImpl
import app.repository.WatchContentRepositoryImpl
import app.tracking.ChartbeatScreenTracker
import app.watch.LiveStreamRepository
import app.watch.RepositoryLiveButtonHost
import com.valroto.weather.R
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.ui.home.HomeFragment
import com.valroto.weather.android.ui.home.HomeViewModel
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.time.Clock
import javax.inject.Provider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import phonestart.PhoneStart
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /** Hosts home and joins it to a small Hilt graph, as the app's component does. */
    class HostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Hilt's fragment code asks the host activity's component for a fragment component
         * builder, and this object answers with a builder that needs no generated graph.
         */
        override fun generatedComponent(): Any = object :
            FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
            override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
                // The fragment is ignored, so every build yields the same kind of entry, tied only
                // to the host activity.
                override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
                override fun build(): FragmentComponent = FragmentEntry(this@HostActivity)
            }
        }
    }

    private class FragmentEntry(val host: HostActivity) : FragmentComponent, HomeItemsInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
        /**
         * Only the analytics field is set, and it gets its own CompositeAnalyticsManager, separate
         * from the one analytics builds for the view model.
         */
        override fun inject(fragment: HomeFragment) =
            HomeFieldInjector.injectAnalyticsManager(fragment, analytics(host))

        /**
         * Only the home view model key is listed, so HomeViewModel is the only view model this
         * factory can make; the builder below carries the SavedStateHandle into the view model
         * component.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                host.application,
                setOf(HomeViewModelKey.provide()),
                object : ViewModelComponentBuilder {
                    // Starts as an empty handle and is replaced when Hilt passes the real one, so
                    // build uses whichever handle came last.
                    var handle = SavedStateHandle()
                    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder =
                        apply { this.handle = handle }
                    override fun build(): ViewModelComponent = ViewModelEntry(host, handle)
                },
            )
    }

    private class ViewModelEntry(val host: HostActivity, val handle: SavedStateHandle) : ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        /**
         * Each call of the provider builds a fresh HomeViewModel with this component's handle.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
            mapOf(HomeViewModelKey.provide() to Provider { viewModel(host, handle) })
    }

    private val server = MockWebServer().apply {
        // The stand-in backend's own data answers, as the app's stand-in server does.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath.trim('/')
                // For example, /content/articles?page=2 becomes
                // stubs/data/phone/content/articles.json, since the encoded path leaves out the
                // query.
                val file = File("stubs/data/phone/$path.json")
                return if (file.exists()) MockResponse().setBody(file.readText()) else MockResponse().setResponseCode(404)
            }
        }
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Unlike the other screen helpers here, this one does not skip EditText and does not check the
     * receiver's own visibility; it checks only each child's visibility before reading that
     * child's texts.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).takeIf { c -> c.isShown }?.texts().orEmpty() }
        else -> emptyList()
    }

    @Test
    fun homeShowsTheChosenPlacesWeatherTeamAndNews() {
        // Set first because the view model provider reads this lateinit field, and reading it
        // while unset would throw.
        baseUrl = server.url("/").toString()
        runBlocking {
            DataStoreLocationPersistence(RuntimeEnvironment.getApplication())
                .setLocations(listOf(Place("nyc", 40.71f, -74.01f, "NY", "New York", "NY", "New York", "US", "New York")))
        }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its view before returning, so the recycler
        // lookup below finds it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        fun shown(): List<String> {
            // A measure spec of 0 is UNSPECIFIED with no size; the fixed 40000-pixel layout height
            // then lets the recycler lay out every home row.
            recycler.measure(0, 0)
            recycler.layout(0, 0, 1080, 40000)
            return recycler.texts()
        }
        awaitMain { shown().containsAll(listOf("48°", "Dana Rivers", "Winter storm heads for the Northeast")) }

        val texts = shown()
        // The list is also the failure message, so a failing run shows what was on screen; New
        // York is checked here although the wait above does not include it.
        assertTrue(texts.toString(), texts.containsAll(listOf("New York", "48°", "Dana Rivers", "Winter storm heads for the Northeast")))
        // Three or more requests of any path must have reached the server.
        assertTrue(server.requestCount >= 3)
    }

    companion object {
        /**
         * Shared between the test, which sets it, and viewModel, which builds its Retrofit on it.
         */
        lateinit var baseUrl: String

        /**
         * Each call builds a new manager, so the fragment and the view model never share one.
         */
        fun analytics(host: HostActivity) = CompositeAnalyticsManager(
            SegmentTracker(SegmentModule.provideAnalytics(PhoneStart.online(host))), ChartbeatScreenTracker(host)
        )

        /**
         * All repositories share one Retrofit over baseUrl. Location permission always reports not
         * granted and the current-location provider always returns null, so the saved place is the
         * only location handed in.
         */
        fun viewModel(host: HostActivity, handle: SavedStateHandle): HomeViewModel {
            val app = host.application
            val retrofit = RetrofitFactory(OkHttpClient()).create(baseUrl)
            val persistence = DataStoreLocationPersistence(app)
            val permissions = object : LocationPermissionManager { override fun isPermissionGranted() = false }
            val content = retrofit.create(com.valroto.weather.android.network.FoxContentService::class.java)
            val video = retrofit.create(com.valroto.weather.android.network.FoxVideoService::class.java)
            return HomeViewModel(
                handle,
                resources.StringResources(app),
                LocationManager2(persistence, DataStoreNotificationPersistence(app), permissions),
                persistence,
                RepositoryLiveButtonHost(LiveStreamRepository(MainScope(), WatchContentRepositoryImpl(content, video))),
                ContentRepositoryImpl(content),
                ArticleRepositoryImpl(content),
                privacy.DataStorePrivacyRepository(app),
                FoxWeatherRepositoryImpl(
                    retrofit.create(com.valroto.weather.android.network.FoxWeatherService::class.java),
                    DataStoreUnitsPersistence(app), Clock.systemUTC()
                ),
                object : CurrentLocationProvider { override suspend fun getCurrentLocation(): CurrentLocation? = null },
                DataStoreTemperatureTypePersistence(app),
                MainScope(),
                analytics(host),
            )
        }
    }
}
