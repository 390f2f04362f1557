/*
 * Three singleton StreamLoaderMode values for previews: Default, Large and Focused.
 */
package player

import stream.StreamLoaderMode

/**
 * A preview's load: its streams play inline in the preview, not on the player screen.
 */
sealed class PreviewType : StreamLoaderMode() {
    object Default : PreviewType()
    object Large : PreviewType()
    object Focused : PreviewType()
}
