/*
 * Walks one privacy repository through its states and checks the privacy string after each step.
 * It stays "1---" until markScreenSeen is called, whatever the toggle says. After that, its third
 * character follows the do-not-sell toggle: "Y" when on, "N" when off.
 */
package adssecondscreen

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import privacy.DataStorePrivacyRepository

@RunWith(RobolectricTestRunner::class)
class PrivacyStringTest {

    @Test
    fun privacyStringFollowsTheDoNotSellChoiceOnceTheScreenWasSeen() = runBlocking {
        val privacy = DataStorePrivacyRepository(RuntimeEnvironment.getApplication())
        assertEquals("1---", privacy.getPrivacyString().first())

        privacy.setDoNotSellToggle(true)
        assertEquals("1---", privacy.getPrivacyString().first())

        privacy.markScreenSeen()
        assertEquals("1YYY", privacy.getPrivacyString().first())

        privacy.setDoNotSellToggle(false)
        assertEquals("1YNY", privacy.getPrivacyString().first())
    }
}
