/*
 * A single abstract method, handed the status that sent playback back to the phone.
 */
package tv.belsario.api

/**
 * Set on a [BelsarioRequest] by the app: told to play the video on the phone when smart play
 * cannot send it to a screen (the status says why).
 */
interface RequestCallback {
    fun doPlayOnPhone(status: BelsarioStatus)
}
