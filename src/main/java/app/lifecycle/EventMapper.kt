package app.lifecycle

/**
 * Base of the mappers that turn player events into analytics actions.
 */
abstract class EventMapper
