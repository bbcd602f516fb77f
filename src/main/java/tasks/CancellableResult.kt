package tasks

/**
 * A resume state: the result, and what to do with it if the resume is cancelled instead.
 */
class CancellableResult(@JvmField val result: Result<Any?>, @JvmField val onCancellation: (Throwable) -> Unit)
