package stream

/**
 * How a load plays: Default replaces what is playing.
 */
sealed class StreamLoaderMode {
    object Default : StreamLoaderMode()
}
