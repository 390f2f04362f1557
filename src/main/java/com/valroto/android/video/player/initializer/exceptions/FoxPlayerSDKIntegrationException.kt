/*
 * An unchecked exception that carries only a message and adds nothing else.
 */
package com.valroto.android.video.player.initializer.exceptions

class FoxPlayerSDKIntegrationException(message: String) : RuntimeException(message)
