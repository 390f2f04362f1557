package app.display

/**
 * Throwable carrying a title and a message meant to be shown to the user.
 */
class DisplayException(
        val title: String,
        val displayMessage: String,
        cause: Throwable? = null
) : Throwable(cause)
