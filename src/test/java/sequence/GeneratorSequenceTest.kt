/*
 * Checks three things about GeneratorSequence. Each iteration calls the seed function again rather
 * than reusing a cached start. Values are yielded until the next function returns null. A null
 * seed gives an empty sequence.
 */
package sequence

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class GeneratorSequenceTest {
    @Test
    fun yieldsUntilNullAndRestartsOnEachIteration() {
        var starts = 0
        val sequence = GeneratorSequence({ starts++; 1 }) { if (it < 3) it + 1 else null }
        assertEquals(listOf(1, 2, 3), sequence.toList())
        assertEquals(listOf(1, 2, 3), sequence.toList())
        assertEquals(2, starts)
        assertFalse(GeneratorSequence<Int>({ null }) { it }.iterator().hasNext())
    }
}
