/*
 * Extendable; the interactor only tests whether a mode is a PreviewType.
 */
package stream

/**
 * How a load plays: Default replaces what is playing (a preview, [player.PreviewType], plays inline).
 */
abstract class StreamLoaderMode {
    object Default : StreamLoaderMode()
}
