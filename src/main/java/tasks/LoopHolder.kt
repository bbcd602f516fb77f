package tasks

import app.eventloop.EventLoop

/**
 * Holds each thread's own event loop, made on the thread's first call.
 */
internal object LoopHolder {
    /**
     * One loop per thread. It is made on the thread's first get and kept for the thread's life.
     */
    private val loops = ThreadLocal.withInitial<EventLoop> { object : EventLoop() {} }

    @JvmStatic
    fun current(): EventLoop = loops.get()
}
