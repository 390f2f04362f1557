package phonestart

import androidx.datastore.preferences.core.edit
import app.push.foxWeatherDataStore
import app.welcome.TermsAcceptance
import app.welcome.WelcomeDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TermsAcceptanceTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The app's DataStore lives as long as the test JVM: start from an empty one.
     */
    @Before
    fun clearStore() {
        runBlocking { context.foxWeatherDataStore.edit { it.clear() } }
    }

    @Test
    fun termsAreNotAcceptedUntilAcceptedAndStayAccepted() {
        assertEquals(TermsAcceptance.NOT_ACCEPTED, WelcomeDataSourceImpl(context).termsAcceptance())

        runBlocking { WelcomeDataSourceImpl(context).acceptTerms() }

        assertEquals(TermsAcceptance.ACCEPTED, WelcomeDataSourceImpl(context).termsAcceptance())
    }
}
