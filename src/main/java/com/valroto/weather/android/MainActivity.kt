/*
 * Hosts the app's bottom-navigation screens and wires up location updates, analytics and ad SDKs
 * when it is created. onCreate builds the navigation graph with a start screen chosen by
 * MainActivityViewModel, then attaches two destination listeners: one shows or hides the bottom
 * bar and drops a repeated home entry, the other locks orientation. Location updates follow the
 * view model's permission flow, being requested or removed through one broadcast PendingIntent.
 * Video player callbacks are routed either to navigation (back), to the current WatchFragment
 * (full screen) or to the composite analytics manager (ad events).
 */
package com.valroto.weather.android

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import analytics.events.CompositeAnalyticsManager
import app.push.BaseActivity
import app.push.LocationRequestFactory
import app.push.PushStateHandler
import com.appsflyer.AppsFlyerLib
import com.chartbeat.androidsdk.Tracker
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import com.valroto.weather.R
import com.valroto.weather.android.location.LocationUpdateBroadcastReceiver
import com.valroto.weather.android.ui.watch.WatchFragment
import com.ixnera.adKit.AdSdkInitializer
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.newrelic.agent.android.NewRelic
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@SuppressLint("MissingPermission", "SourceLockedOrientationActivity")
class MainActivity: BaseActivity(), FoxPlayer.OnFullScreenClickedListener, FoxVideoAnalyticsListener, FoxPlayer.OnBackButtonClickedListener {
    @Inject
    lateinit var appConfig: PushStateHandler

    @Inject
    lateinit var analyticsManager: CompositeAnalyticsManager

    private val locationRequest = LocationRequestFactory().createLocationRequest()

    private val viewModel: MainActivityViewModel by viewModels()
    
    /**
     * Builds the PendingIntent once, so that removal and request use the same intent (same
     * receiver, request code 0) and a removal cancels the registration made earlier.
     */
    private fun setupLocationUpdates() {
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(this,0,
            Intent(this, LocationUpdateBroadcastReceiver::class.java),0)
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The collection is launched as a child of this lifecycle-bound coroutine, so it stops
        // when the activity's lifecycle scope is cancelled.
        lifecycleScope.launchWhenCreated {
            // Each emission switches updates: false removes them, true requests them with the
            // factory-built request, so a true then false pair leaves no active registration.
            viewModel.locationPermissionFlow().onEach { shouldStartListening ->
                if (!shouldStartListening) {
                    fusedLocationClient.removeLocationUpdates(
                        pendingIntent
                    )
                } else {
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        pendingIntent
                    )
                }
            }.launchIn(this)
        }
    }

    /**
     * The safe cast means nothing happens if no NavHostFragment is found; otherwise it navigates
     * up one level in the graph.
     */
    override fun onBackButtonClicked() {
        val nav = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        nav?.navController?.navigateUp()
    }
    companion object {
        /**
         * Arriving at any of these destinations makes the bottom bar visible.
         */
        private val visibleDestinationIds = intArrayOf(
            R.id.nav_home,
            R.id.nav_watch,
            R.id.nav_plan,
            R.id.nav_read,
            R.id.nav_radar
        )
        /**
         * Arriving at any of these destinations hides the bottom bar; a destination in neither
         * list keeps whatever visibility the bar already had.
         */
        private val hiddenDestinationIds = intArrayOf(
            R.id.nav_locations,
            R.id.nav_weather_detail,
            R.id.nav_settings,
            R.id.nav_weather_alerts_fragment,
            R.id.nav_edit_plan,
            R.id.nav_standalone_video,
            R.id.nav_welcome)
    }



    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        NewRelic.withApplicationToken(
            "YOUR_NEW_RELIC_APP_TOKEN"
        ).start(this)
        Tracker.setupTracker("YOUR_CHARTBEAT_ACCOUNT_ID", "com.valroto.weather", applicationContext)
        val appsflyerID = AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext)
        viewModel.setAppsflyerId(appsflyerID)


        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        // A null tint list makes the bar draw its icons in their own colours instead of tinting
        // them.
        navView.itemIconTintList = null

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.mobile_navigation)
        // The start destination must be set before the graph is assigned to the controller,
        // because assigning the graph navigates to its start destination.
        navGraph.setStartDestination(when(viewModel.startDestination) {
            StartDestination.WELCOME -> R.id.nav_welcome
            StartDestination.HOME -> R.id.nav_home
        })
        navController.graph = navGraph

        // Ties menu selection to navigation: tapping an item navigates, and the selected item
        // follows the current destination.
        NavigationUI.setupWithNavController(navView, navController)
        navController.addOnDestinationChangedListener(NavigationVisibilityListener(navView, navController))
        // Only the standalone video screen may rotate with the sensor; every other destination,
        // including the watch tab, is forced to portrait.
        navController.addOnDestinationChangedListener{ _,destination, _ ->
            requestedOrientation = when(destination.id) {
                R.id.nav_standalone_video -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // Called after the navigation setup, so the permission flow is collected only once the
        // activity is created.
        setupLocationUpdates()
        AdSdkInitializer.initialize(this, enableAudienceNetwork = false)
    }

    /**
     * Wraps each player analytics event as a video ad action and forwards it unchanged to the
     * composite manager.
     */
    override fun onEventFired(eventName: String, properties: Map<String, Any>) {
        val actionType = CompositeAnalyticsManager.ActionType.VideoAdEvent(eventName, properties)
        analyticsManager.trackAction(actionType)
    }

    /**
     * Acts only while the watch tab is the current destination; it then asks the first
     * WatchFragment among the host's children to handle the click, and does nothing if none is
     * found.
     */
    override fun onFullScreenClicked(state: Boolean) {
        val hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val controller = hostFragment.navController
        val currentDestination = controller.currentDestination
        if (currentDestination?.id == R.id.nav_watch) {
            val watchFrag = hostFragment.getChildFragmentManager().getFragments()
                .filterIsInstance<WatchFragment>()
                .firstOrNull()
            watchFrag?.handleFullScreenClick()
        }
    }

    override fun onPause() {
        super.onPause()
        Tracker.pauseTracker()
    }
    /**
     * Holds the bar and controller so each destination change can adjust bar visibility and tidy
     * the back stack.
     */
    private class NavigationVisibilityListener(
        private val bottomNavigationView: BottomNavigationView,
        private val navController: NavController
    ): NavController.OnDestinationChangedListener{
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            if (destination.id in visibleDestinationIds)
                bottomNavigationView.visibility = View.VISIBLE
            if (destination.id in hiddenDestinationIds) {
                bottomNavigationView.visibility = View.GONE
            }
            // Drop a repeated home entry from the back stack (home right below home)
            if(destination.id == R.id.nav_home && navController.previousBackStackEntry?.destination?.id == R.id.nav_home) {
                navController.popBackStack()
            }
        }
    }


}
