package app.eventloop

/**
 * Base of the event loops; it adds nothing to them.
 */
internal abstract class EventLoopBase
