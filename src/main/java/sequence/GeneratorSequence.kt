/*
 * Lazily yields getInitialValue(), then getNextValue applied to each previous value, and stops at
 * the first null. Each iterator() call has its own state, so a second pass calls getInitialValue
 * again. hasNext computes one value ahead and keeps it until next consumes it.
 */
package sequence

public class GeneratorSequence<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {

        var nextItem: T? = null

        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        override fun next(): T {
            if (nextState < 0) {
                calcNext()
            }

            if (nextState == 0) {
                throw NoSuchElementException()
            }

            val result = nextItem as T
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) {
                calcNext()
            }

            return nextState == 1
        }

        private fun calcNext() {
            // nextItem!! holds because state -1 is set only after a non-null item has been
            // returned.
            nextItem = if (nextState == -2) getInitialValue() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }
    }
}
