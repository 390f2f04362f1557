package flavor

/**
 * The TV platform the app runs as.
 */
enum class Flavor { AndroidTV, FIRETV }
