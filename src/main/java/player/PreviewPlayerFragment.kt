/*
 * A TV player fragment that can take itself off its fragment manager; release does nothing when
 * the fragment is not added.
 */
package player

/**
 * The live preview's player: the TV player playing the preview's stream inline.
 */
class PreviewPlayerFragment : TvPlayerFragment() {

    /** Ends the preview: the player leaves its screen (its stop and destroy release it). */
    fun release() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
