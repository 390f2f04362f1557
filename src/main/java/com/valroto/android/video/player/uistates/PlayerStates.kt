/*
 * A sealed set of player states: the initial state or a picture-in-picture mode change.
 */
package com.valroto.android.video.player.uistates

sealed class PlayerStates {
    object Initial : PlayerStates()

    data class PiPStateChange(val isPiPMode: Boolean) : PlayerStates()
}
