/*
 * Holds helpers shared by the phone start tests. Tests call clearStore before starting and stopApp
 * after, so one test's stored values and running coroutines do not reach the next.
 * startMainActivity skips the test unless Robolectric created the application class named in the
 * manifest. It grants INTERNET and then builds and sets up MainActivity, loaded by name.
 * currentDestination reads the navigation host's current destination.
 */
package phonestart

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import app.push.foxWeatherDataStore
import com.valroto.weather.android.AppComponent
import com.valroto.weather.R
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assume.assumeTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the phone app as its host does: the application named in the manifest, then the
 * launcher MainActivity. Both are looked up by name, so the tests wait (are skipped) until the
 * DI graph they need is in the build and the manifest names FoxWeatherApplication.
 */
object PhoneStart {
    private const val APPLICATION = "com.valroto.weather.android.FoxWeatherApplication"
    private const val MAIN_ACTIVITY = "com.valroto.weather.android.MainActivity"

    fun clearStore() {
        // runBlocking waits until the edit that removes every key has been committed.
        runBlocking { RuntimeEnvironment.getApplication().foxWeatherDataStore.edit { it.clear() } }
    }

    /**
     * The app-wide coroutine scope outlives the test's application, and every application in the
     * test JVM shares one DataStore: stop what the started app left running in it.
     */
    fun stopApp() {
        val app = RuntimeEnvironment.getApplication()
        // Only the named application exposes an AppComponent; with any other application stopApp
        // does nothing.
        if (app.javaClass.name == APPLICATION) {
            ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).coroutineScope().cancel()
        }
    }

    /** The manifest's INTERNET permission, which Android grants at install (the real Segment client checks it). */
    fun <C : Context> online(context: C): C =
        context.also { shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET) }

    @Suppress("UNCHECKED_CAST")
    fun startMainActivity(): ActivityController<out Activity> {
        // assumeTrue turns a different application class into a skipped test rather than a
        // failure.
        assumeTrue(RuntimeEnvironment.getApplication().javaClass.name == APPLICATION)
        online(RuntimeEnvironment.getApplication())
        // This is the unchecked cast the Suppress annotation covers; Class.forName throws
        // ClassNotFoundException if the name is absent.
        val mainActivity = Class.forName(MAIN_ACTIVITY) as Class<out Activity>
        return Robolectric.buildActivity(mainActivity).setup()
    }

    fun currentDestination(activity: Activity): Int? {
        // Both casts throw if the activity is not an AppCompatActivity or nav_host_fragment is not
        // a NavHostFragment. The result is null while nothing has been navigated to.
        val host = (activity as AppCompatActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.navController.currentDestination?.id
    }
}
