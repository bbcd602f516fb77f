/*
 * Tests prepareThreadContext and updateThreadContext with contexts of one to three logging
 * ThreadContextElements. Updates run in insertion order and restores run in reverse, each restore
 * receiving the old state that its own update returned. An empty context yields
 * NO_THREAD_ELEMENTS.
 */
package app.melnebex

import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ThreadContextTest {
    class El(private val name: String, private val log: MutableList<Any>) : ThreadContextElement<String> {
        /**
         * Each instance gets a fresh key object, so elements combined with plus never replace each
         * other.
         */
        override val key = object : CoroutineContext.Key<El> {}
        override fun updateThreadContext(context: CoroutineContext): String { log += "u$name"; return "old$name" }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) { log += "r$name:$oldState" }
    }

    @Test
    fun updatesElementsAndRestoresInReverse() {
        assertSame(NO_THREAD_ELEMENTS, EmptyCoroutineContext.prepareThreadContext(null))
        for (n in 1..3) {
            val log = mutableListOf<Any>()
            val context = (1..n).fold(EmptyCoroutineContext as CoroutineContext) { c, i -> c + El("$i", log) }
            val old = context.prepareThreadContext(null)
            context.updateThreadContext(old)
            val names = (1..n).map { "$it" }
            assertEquals(names.map { "u$it" } + names.reversed().map { "r$it:old$it" }, log)
        }
    }
}
