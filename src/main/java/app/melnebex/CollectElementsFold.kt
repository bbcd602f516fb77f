/*
 * Fold step that applies each ThreadContextElement of a context to the current thread and stores
 * the element, with the previous value it returned, in the next slot of a ThreadState. The
 * ThreadState arrays must be sized to the number of such elements, or the index runs past them.
 */
package app.melnebex

import kotlinx.coroutines.ThreadContextElement
import app.lambda.LambdaBase
import kotlin.coroutines.CoroutineContext

internal object CollectElementsFold: LambdaBase(2), Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, k: CoroutineContext.Element): ThreadState {
        if (k is ThreadContextElement<*>) {
            val element = k as ThreadContextElement<Any?>
            val oldValue = element.updateThreadContext(state.context)
            state.values[state.index] = oldValue
            state.elements[state.index++] = element
        }
        return state
    }
}
