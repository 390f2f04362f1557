/*
 * Shows the splash layout, then waits on the view model's loading flag and either requests
 * location permission or goes straight to NavHostActivity. On each emission, the current value of
 * locationAvailable picks the branch. True launches the permission request, whose outcome returns
 * through onPermissionResult. False opens the main screen and finishes at once.
 */
package com.valroto.weather.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valroto.weather.ui.BaseActivity
import com.valroto.weather.databinding.ActivitySplashBinding
import com.valroto.weather.permissions.LocationPermissionHelper
import com.valroto.weather.permissions.LocationPermissionResult
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    companion object

    private lateinit var locationPermissionHelper: LocationPermissionHelper
    private val viewModel by viewModels<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Built before the collector starts, because the collector uses its launcher and
        // permissions, and it reports back through onPermissionResult.
        locationPermissionHelper = LocationPermissionHelper(this,::onPermissionResult)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted loading value itself is never read: any emission, including the
                // initial true, triggers the check below, and repeatOnLifecycle reruns it each
                // time the activity returns to STARTED because a StateFlow replays its current
                // value.
                viewModel.locationAvailableState.collect {
                    if (viewModel.locationAvailable.value){
                        locationPermissionHelper.launcher.launch(locationPermissionHelper.permissions)
                    } else {
                        val intent = Intent(this@SplashActivity, NavHostActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
    }

    private fun onPermissionResult(result: LocationPermissionResult) {
        // Granted, Denied and Unknown all open the same screen, so the outcome does not change
        // navigation here.
        when (result) {
            LocationPermissionResult.Granted -> {
                val intent = Intent(this, NavHostActivity::class.java)
                startActivity(intent)
            }
            LocationPermissionResult.NotGranted.Denied -> {
                val intent = Intent(this, NavHostActivity::class.java)
                startActivity(intent)
            }
            LocationPermissionResult.NotGranted.Unknown ->{
                val intent = Intent(this, NavHostActivity::class.java)
                startActivity(intent)
            }
        }
        // The splash closes once it has opened the main screen, so back from there leaves the app.
        finish()
    }

}
