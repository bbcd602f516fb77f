/*
 * Tests ViewUtils.dispatchResume on DispatchingContinuation objects whose results go into a shared
 * log. The test Dispatcher reports a fixed isDispatchNeeded answer and stores blocks instead of
 * running them, so a test can see whether resumption was deferred. The expected log lists pin down
 * the order of resumes, context entries and handled errors.
 */
package viewhelpers

import app.melnebex.ThreadContextTest.El
import dispatch.DispatchingContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class DispatchResumeTest {
    /**
     * Stores each dispatched block without running it, so the test decides when it runs. needed
     * fixes the isDispatchNeeded answer for every context.
     */
    class Dispatcher(private val needed: Boolean) : CoroutineDispatcher() {
        val queued = mutableListOf<Runnable>()
        override fun isDispatchNeeded(context: CoroutineContext) = needed
        override fun dispatch(context: CoroutineContext, block: Runnable) { queued += block }
    }

    private val log = mutableListOf<Any>()

    /**
     * Wraps a plain Continuation that hands each result to onResume. By default the dispatcher
     * never asks for dispatch, so resumption happens during the call.
     */
    private fun continuation(context: CoroutineContext, dispatcher: Dispatcher = Dispatcher(false), onResume: (Result<Int>) -> Unit) =
        DispatchingContinuation(dispatcher, Continuation(context, onResume))

    @Test
    fun resumesThroughADispatcherThatNeedsIt() {
        val dispatcher = Dispatcher(true)
        ViewUtils.dispatchResume(continuation(EmptyCoroutineContext, dispatcher) { log += it }, Result.success(5), null, 0)
        // With a dispatcher that needs dispatch, nothing is logged until the single queued block
        // is run by hand.
        assertEquals(listOf<Any>(), log)
        dispatcher.queued.single().run()
        assertEquals(listOf<Any>(Result.success(5)), log)
    }

    @Test
    fun resumesAtOnceAndRunsNestedResumesAfter() {
        val inner = continuation(EmptyCoroutineContext) { log += "inner" }
        val outer = continuation(El("a", log)) { log += "outer"; ViewUtils.dispatchResume(inner, it, null, 0); log += "outer end" }
        ViewUtils.dispatchResume(outer, Result.success(1), null, 0)
        // The inner resume is requested while the outer one is running, yet "inner" is logged
        // after "outer end" and the outer context entries. So the nested resume is held and run
        // only after the outer resume returns.
        assertEquals(listOf<Any>("ua", "outer", "outer end", "ra:olda", "inner"), log)
    }

    @Test
    fun cancelledParentResumesWithTheCancellation() {
        val job = Job().apply { cancel() }
        // A cancelled Job in the context replaces the success value 1, so the continuation
        // receives the job's cancellation exception.
        ViewUtils.dispatchResume(continuation(job) { log += it.exceptionOrNull()!! }, Result.success(1), null, 0)
        assertEquals(listOf<Any>(job.getCancellationException()), log)
    }

    @Test
    fun fatalErrorGoesToTheHandlerAndRestoresTheContext() {
        val failure = IllegalStateException()
        val context = El("a", log) + CoroutineExceptionHandler { _, e -> log += e }
        // An exception thrown from the resume body goes to the context's CoroutineExceptionHandler
        // and is logged after the context's closing entry.
        ViewUtils.dispatchResume(continuation(context) { throw failure }, Result.success(1), null, 0)
        assertEquals(listOf<Any>("ua", "ra:olda", failure), log)
    }
}
