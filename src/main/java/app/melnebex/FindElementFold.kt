/*
 * Fold step that returns the first ThreadContextElement met in fold order, or null if there is
 * none; once one is found, later elements are ignored.
 */
package app.melnebex

import kotlinx.coroutines.ThreadContextElement
import app.lambda.LambdaBase
import kotlin.coroutines.CoroutineContext

internal object FindElementFold: LambdaBase(2), Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(element: Any?, k: CoroutineContext.Element): Any? =
        (element as ThreadContextElement<*>?) ?: k as? ThreadContextElement<*>
}
