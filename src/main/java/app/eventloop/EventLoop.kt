package app.eventloop

/**
 * The use count packs two counters in one Long: unconfined references in the upper 32 bits and
 * other references in the lower bits.
 */
internal abstract class EventLoop : EventLoopBase() {

    /**
     * Counts the number of acquired references. A reference acquired with the unconfined flag
     * counts as `1L shl 32`, any other reference as one.
     */
    var useCount = 0L

    /**
     * Set once a reference is acquired without the unconfined flag; the loop is then
     * shut down as soon as [useCount] drops to zero.
     */
    var shouldShutdown = false

    var queue: ArrayDeque<TaskContext<*>>? = null

    fun enqueue(task: TaskContext<*>) {
        queue.let {
            // The queue is created on the first enqueue, so it stays null until a task is added.
            val taskQueue = it ?: ArrayDeque<TaskContext<*>>().also { created -> queue = created }
            taskQueue.addLast(task)
        }
    }

    /**
     * Removes the first enqueued task from the [queue] and runs it.
     * Returns `true` if there was a pending task and it was run.
     *
     * If there is no queue or it is empty, returns `false`.
     */
    fun processNextTask(): Boolean {
        return queue?.removeFirstOrNull()?.also { task ->
            task.run()
        } != null
    }

    /**
     * Decrements the use count by one, or by `1L shl 32` if the unconfined flag is set.
     * If the count drops to zero and a reference without the unconfined flag was acquired,
     * the loop is shut down.
     */
    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= useCountStep(unconfined)
        // Shutdown happens only once the count reaches zero or below, and only if a non-unconfined
        // reference was ever acquired.
        if (useCount > 0) return
        if (shouldShutdown) {
            shutdown()
        }
    }

    /**
     * One unconfined reference plus three others gives a count of (1L shl 32) + 3.
     */
    fun useCountStep(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L

    /**
     * Increments the use count by one, or by `1L shl 32` if the unconfined flag is set.
     * A reference acquired without the unconfined flag marks the loop for shutdown.
     */
    fun incrementUseCount(unconfined: Boolean = false) {
        useCount += useCountStep(unconfined)
        if (!unconfined) shouldShutdown = true
    }

    /**
     * True only while at least one unconfined reference is held, because other references stay
     * below 1L shl 32.
     */
    fun isActive() = useCount >= useCountStep(true)

    open fun shutdown() {}
}
