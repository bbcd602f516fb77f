package app.eventloop

/**
 * A task that an [EventLoop] queues and runs; T is the type of the value it delivers.
 */
abstract class TaskContext<in T> : Runnable
