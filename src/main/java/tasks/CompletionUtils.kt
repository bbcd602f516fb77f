package tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * A completion that runs undispatched on the resuming thread and may restore the saved thread
 * context itself.
 */
interface UndispatchedCompletion {
    fun saveThreadContext(context: CoroutineContext, oldValue: Any?)

    /**
     * Forgets the saved context; true when the caller still has to restore it.
     */
    fun clearThreadContext(): Boolean
}

object CompletionUtils {
    /**
     * Finds the nearest undispatched completion among the callers of [delegate] and hands it the
     * context and the value to restore; null when there is none.
     */
    @JvmStatic
    fun findUndispatched(delegate: Continuation<*>, context: CoroutineContext, oldValue: Any?): UndispatchedCompletion? {
        // A delegate that is not a stack frame has no callers to search, so the result is null.
        var frame = (delegate as? CoroutineStackFrame)?.callerFrame
        while (frame != null) {
            // Only the nearest matching frame is told. Frames above it are not searched.
            if (frame is UndispatchedCompletion) {
                // The context is saved before return. clearThreadContext later tells the caller
                // whether it still has to restore it.
                frame.saveThreadContext(context, oldValue)
                return frame
            }
            frame = frame.callerFrame
        }
        return null
    }
}
