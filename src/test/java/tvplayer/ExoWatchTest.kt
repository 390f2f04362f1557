/*
 * Hosts the ExoPlayer watch fragment in a bare FragmentActivity and walks it through the
 * lifecycle. The stream URL comes in the fragment's arguments, and the fragment holds a player
 * while it is started. It drops that player when stopped and builds a new one at the saved
 * position when started again.
 */
package tvplayer

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.Player
import com.valroto.weather.ui.watch.ExoWatchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The plain ExoPlayer watch screen plays its "streamList" URL in a loop, without controls, until it stops. */
@RunWith(RobolectricTestRunner::class)
class ExoWatchTest {
    @Test
    fun playsTheStreamInALoopUntilStopped() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = ExoWatchFragment().apply { arguments = bundleOf("streamList" to "http://127.0.0.1/live.m3u8") }
        // commitNow runs the transaction at once, so the fragment's view and player can be read on
        // the next lines.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val player = fragment.player!!
        // the real player has the stream and plays it as soon as it can
        assertEquals("http://127.0.0.1/live.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        assertSame(player, fragment.binding.playerView.player)
        assertFalse(fragment.binding.playerView.useController)

        // The position is set before stopping, so the restart can show that it was carried over.
        player.seekTo(5_000)
        controller.pause().stop()
        assertNull(fragment.player)

        // back from the background, a new player plays the stream on from where it was
        controller.start().resume()
        assertEquals("http://127.0.0.1/live.m3u8", fragment.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(5_000, fragment.player!!.currentPosition)
    }
}
