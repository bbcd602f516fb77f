package util

import tasks.CancellableResult

object Results {
    /**
     * The state a resume stores: the result itself, or, for a success with a cancellation
     * callback, a [CancellableResult].
     */
    @JvmStatic
    fun <T> toState(result: Result<T>, onCancellation: ((Throwable) -> Unit)?): Any? =
        if (onCancellation != null && result.isSuccess) CancellableResult(result, onCancellation) else result
}
