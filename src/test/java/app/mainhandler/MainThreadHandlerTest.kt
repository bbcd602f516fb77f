/*
 * Checks that handlers made by MainThreadHandler.createHandler on the main looper, both async and
 * not, run their posted work on that looper and in posting order once the looper is idled.
 */
package app.mainhandler

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainThreadHandlerTest {
    @Test
    fun handlerRunsPostedWorkOnItsLooper() {
        val looper = Looper.getMainLooper()
        val ran = mutableListOf<Boolean>()
        for (async in listOf(true, false)) {
            val handler = MainThreadHandler.createHandler(looper, async)
            handler.post { ran += async; assertEquals(looper, Looper.myLooper()) }
        }
        shadowOf(looper).idle()
        assertEquals(listOf(true, false), ran)
    }
}
