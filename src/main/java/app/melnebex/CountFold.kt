/*
 * Fold step that counts ThreadContextElements starting from 0. No elements leave 0, exactly one
 * yields that element itself, and two or more yield their count: with three elements the
 * accumulator goes 0, element, 2, 3.
 */
package app.melnebex

import kotlinx.coroutines.ThreadContextElement
import app.lambda.LambdaBase
import kotlin.coroutines.CoroutineContext

internal object CountFold: LambdaBase(2), Function2<Any?, CoroutineContext.Element, Any?>  {
    override fun invoke(count: Any?, k: CoroutineContext.Element): Any? = when (k) {
        is ThreadContextElement<*> -> ((count as? Int) ?: 1).let { if (it == 0) k else it + 1 }
        else -> count
    }
}
