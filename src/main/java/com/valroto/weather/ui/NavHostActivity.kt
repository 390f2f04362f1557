/*
 * Hosts fragment navigation and links it to the app's screen router and cast receiver. onCreate
 * marks the application ready with a model built from the config interactor, its stream loader and
 * this activity's lifecycle scope, then applies router commands to the nav controller while
 * started. onDestroy undoes that ready state. onStart and each new intent pass the intent to the
 * cast receiver SDK when the feature is enabled and a cast context exists.
 */
package com.valroto.weather.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import b8.CastHolder
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.belsario.BelsarioModule
import com.valroto.weather.belsario.applifecycle.FoxAppReadyModel
import kotlinx.coroutines.launch
import timber.log.Timber

class NavHostActivity : BaseActivity() {

    private val viewModel by viewModels<NavHostViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)
        // The screen router's commands are carried out by this host's navigation controller.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Casting here assumes the application class is FoxApplication; any other class throws
        // ClassCastException.
        val app = application as FoxApplication
        val screenRouter = app.configInteractor.screenRouter
        viewModel.uiState
        // The host is up: a second screen's start-video requests are loaded from now on.
        app.setAppReady(FoxAppReadyModel(app.configInteractor, app.configInteractor.streamLoaderInteractor, lifecycleScope))
        // Collection stops below STARTED and restarts on return, so commands are never applied to
        // a stopped host.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                screenRouter.commands.collect { it.navigate(navController) }
            }
        }
    }

    /**
     * Undoes setAppReady from onCreate before teardown, so the app no longer holds a model tied to
     * this lifecycleScope.
     */
    override fun onDestroy() {
        (application as FoxApplication).clearAppReady()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Let the cast receiver SDK pick up a video request sent from a sender app.
        if (BelsarioModule.isBelsarioEnabled(this) && CastHolder.castContext != null        ) {
            // A null receiverSdk makes the comparison false, so only a handled intent is logged.
            if (CastHolder.receiverSdk?.onNewIntent(intent) == true) {
                Timber.i("Google Cast Receiver SDK handles intent to pass video request from Sender")
            }
        }
    }

    /**
     * Intents sent to the running activity arrive here; getIntent in onStart still returns the
     * launching one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Repeat of logic in onStart
        if (BelsarioModule.isBelsarioEnabled(this) && CastHolder.castContext != null        ) {
            if (CastHolder.receiverSdk?.onNewIntent(intent) == true) {
                Timber.i("Google Cast Receiver SDK handles intent to pass video request from Sender")
            }
        }
    }
}
