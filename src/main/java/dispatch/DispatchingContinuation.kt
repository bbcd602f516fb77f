/*
 * Wraps delegate so that its resumption goes through a coroutine dispatcher. resumeWith stores the
 * result as pendingState and resets resumeMode to 0. It then either hands this task to the
 * dispatcher or, when no dispatch is needed, calls run on the current thread. run reads
 * pendingState, installs the delegate's thread-context elements, resumes delegate, and restores
 * the previous thread context in finally.
 */
package dispatch

import app.eventloop.TaskContext
import app.melnebex.prepareThreadContext
import app.melnebex.threadContextSize
import app.melnebex.updateThreadContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import tasks.CancellableResult
import util.Results
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Resumes [delegate] through [dispatcher]: the resume leaves its state in [pendingState] and [run]
 * delivers it inside the delegate's thread context.
 */
class DispatchingContinuation<T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val delegate: Continuation<T>
) : TaskContext<T>(), Continuation<T> {
    override val context: CoroutineContext
        get() = delegate.context

    @JvmField
    var pendingState: Any? = null

    /**
     * 1 when a cancelled job turns the pending result into the cancellation.
     */
    @JvmField
    var resumeMode: Int = 0

    @JvmField
    val countOrElement: Any = context.threadContextSize()

    override fun resumeWith(result: Result<T>) {
        pendingState = Results.toState(result, null)
        resumeMode = 0
        if (dispatcher.isDispatchNeeded(context)) dispatcher.dispatch(context, this) else run()
    }

    override fun run() {
        val state = pendingState
        // A CancellableResult is unwrapped to its Result; any other state is already a Result.
        val result = (if (state is CancellableResult) state.result else state) as Result<T>
        val oldValue = context.prepareThreadContext(countOrElement)
        try {
            // Only mode 1 consults the Job. Because resumeWith sets mode 0, a resume that goes
            // through resumeWith skips this cancellation check.
            val job = if (resumeMode == 1) context[Job] else null
            if (job != null && !job.isActive) {
                val cause = job.getCancellationException()
                if (state is CancellableResult) state.onCancellation(cause)
                delegate.resumeWith(Result.failure(cause))
            } else {
                delegate.resumeWith(result)
            }
        } finally {
            // This runs even if delegate throws, so the thread never keeps the coroutine's context
            // elements afterwards.
            context.updateThreadContext(oldValue)
        }
    }

    fun handleFatal(exception: Throwable, finallyException: Throwable?) {
        if (finallyException != null) exception.addSuppressed(finallyException)
        handleCoroutineException(context, exception)
    }
}
