/*
 * Tests EventLoop with an anonymous subclass that counts shutdown calls. Queued tasks run in
 * first-in, first-out order. After a mix of use-count changes the loop stays active, and only the
 * last decrement with true deactivates it and calls shutdown once.
 */
package app.eventloop

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class EventLoopTest {
    private var shutdowns = 0
    private val loop = object : EventLoop() {
        override fun shutdown() { shutdowns++ }
    }

    @Test
    fun runsQueuedTasksInOrder() {
        val log = mutableListOf<Int>()
        // An empty queue reports false, which is what ends the drain loop below after the three
        // tasks have run.
        assertFalse(loop.processNextTask())
        for (n in 1..3) loop.enqueue(object : TaskContext<Unit>() { override fun run() { log += n } })
        while (loop.processNextTask()) {}
        assertEquals(listOf(1, 2, 3), log)
    }

    @Test
    fun shutsDownWhenLastNonUnconfinedReferenceGoes() {
        loop.incrementUseCount(true)
        loop.decrementUseCount(true)
        loop.incrementUseCount(true)
        loop.incrementUseCount()
        loop.decrementUseCount()
        assertEquals(listOf(true, 0), listOf(loop.isActive(), shutdowns))
        loop.decrementUseCount(true)
        assertEquals(listOf(false, 1), listOf(loop.isActive(), shutdowns))
    }
}
