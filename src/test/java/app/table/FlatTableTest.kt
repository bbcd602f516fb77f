package app.table

import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.ByteBuffer

class FlatTableTest {
    @Test
    fun readsFieldsInsideTheVtableOnly() {
        // vtable at 0: length 6, fields 7 and 9; root at 12 points 12 back; 99 lies past the vtable.
        val buffer = ByteBuffer.allocate(16).putShort(0, 6).putShort(2, 7).putShort(4, 9).putShort(6, 99).putInt(12, 12)
        val table = FlatTable()
        table.init(12, buffer)
        // Offset 6 lies past the vtable's length of 6, so the read gives 0 rather than 99.
        assertEquals(listOf(7, 9, 0), listOf(2, 4, 6).map { table.getShortField(it) })
    }
}
