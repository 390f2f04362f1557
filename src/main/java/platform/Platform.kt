package platform

/**
 * The device family the app runs on.
 */
enum class Platform { AndroidTV, FireTV }
