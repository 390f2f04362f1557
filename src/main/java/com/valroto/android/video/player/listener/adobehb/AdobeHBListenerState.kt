/*
 * Read-only to callers; the four flags are independent, so any combination, including all null, is
 * allowed.
 */
package com.valroto.android.video.player.listener.adobehb

/**
 * The Adobe HB listener's session flags that VideoProperty reports (AdobeHBEventListener holds
 * them). Each is nullable: unknown is not false.
 */
interface AdobeHBListenerState {
    val isContinuous: Boolean?
    val isAutoplay: Boolean?
    val isRestart: Boolean?
    val isResume: Boolean?
}
