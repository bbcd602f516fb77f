/*
 * Applies a coroutine context's ThreadContextElements to the current thread and later undoes them.
 * prepareThreadContext returns a state that must be passed back to updateThreadContext, which
 * restores from it. That state is the NO_THREAD_ELEMENTS marker when there are no elements, the
 * single element's previous value when there is one, or a filled ThreadState when there are
 * several.
 */
package app.melnebex

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal val NO_THREAD_ELEMENTS = app.lambda.Symbol("NO_THREAD_ELEMENTS", 5)

internal fun CoroutineContext.updateThreadContext(oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Restore in the reverse order of the update
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(this, oldState.values[i])
        }
    } else {
        // With a single element, prepareThreadContext returned that element's old value, so the
        // element is found again here and handed that value.
        val element = fold(null, FindElementFold) as ThreadContextElement<Any?>
        element.restoreThreadContext(this, oldState)
    }
}

internal fun CoroutineContext.threadContextSize(): Any = fold(0, CountFold)!!

internal inline fun CoroutineContext.prepareThreadContext(oldState: Any?): Any? {
    // A null argument makes CountFold compute the element count; a caller may pass an earlier
    // result instead to skip that fold.
    val oldState = oldState ?: threadContextSize()
    return when {
        oldState === 0 -> NO_THREAD_ELEMENTS
        oldState is Int -> fold(
            ThreadState(
                this,
                oldState
            ), CollectElementsFold
        )
        else -> (oldState as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}

internal class ThreadState(
    val context: CoroutineContext,
    n: Int
) {
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    val values = arrayOfNulls<Any?>(n)
    var index = 0
}
