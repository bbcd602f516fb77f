/*
 * Robolectric tests of ViewUtils helpers: corner treatments, app-op permission checks, elevation
 * overlay updates, small view and animator utilities, and collection-to-array copying. light wraps
 * the application in a Material light theme, so views and toolbars get the theme attributes they
 * need. HintLayout is a parent that implements WithHint with the fixed hint "H", used for the
 * hint-propagation checks.
 */
package viewhelpers

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.*
import android.app.AppOpsManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Process
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.WithHint
import com.google.android.material.shape.*
import com.ixranix.khaledhabbachi.qurannastaleeq.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val light = ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light)

    class HintLayout(context: Context) : FrameLayout(context), WithHint {
        override fun getHint() = "H"
    }

    @Test
    fun createCornerTreatmentCutsForCutOnly() {
        // CUT yields a cut treatment and ROUNDED a rounded one.
        assertTrue(ViewUtils.createCornerTreatment(CornerFamily.CUT) is CutCornerTreatment)
        assertTrue(ViewUtils.createCornerTreatment(CornerFamily.ROUNDED) is RoundedCornerTreatment)
    }

    @Test
    fun checkOpPermissionAnswers() {
        // Three results: -1 before the permission is granted, 0 once it is granted, and -2 when it
        // is granted but the matching app op is set to MODE_IGNORED for this uid and package.
        assertEquals(-1, ViewUtils.checkOpPermission(app, ACCESS_FINE_LOCATION))
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        assertEquals(0, ViewUtils.checkOpPermission(app, ACCESS_FINE_LOCATION))
        app.getSystemService(AppOpsManager::class.java)
            .setMode(AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        assertEquals(-2, ViewUtils.checkOpPermission(app, ACCESS_FINE_LOCATION))
    }

    @Test
    fun elevationChangesOnlyOnAChange() {
        var invalidations = 0
        // The drawable belongs to the overlay-enabled dark theme and becomes the background of a
        // view whose parent sits at elevation 2 inside a grandparent at 3. The expected parent
        // absolute elevation is therefore 2 + 3 = 5.
        val drawable = MaterialShapeDrawable.createWithElevationOverlay(ContextThemeWrapper(app, R.style.Theme_MaterialComponents))
        val view = View(light)
        FrameLayout(light).apply { elevation = 3f }.addView(FrameLayout(light).apply { elevation = 2f; addView(view) })
        view.background = drawable
        drawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) { invalidations++ }
            override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        // Two passes show that repeating the same values is free: the invalidation count is 2
        // after the first pass and still 2 after the second.
        repeat(2) {
            ViewUtils.applyElevation(view, 4f)
            ViewUtils.applyChildTranslation(view, drawable)
            assertEquals(listOf(4f, 5f, 2), listOf(drawable.elevation, drawable.parentAbsoluteElevation, invalidations))
        }
        // The light theme does not enable the elevation overlay, so this drawable's parent
        // elevation stays at 0.
        val noOverlay = MaterialShapeDrawable.createWithElevationOverlay(light)
        ViewUtils.applyChildTranslation(view, noOverlay)
        assertEquals(0f, noOverlay.parentAbsoluteElevation)
    }

    @Test
    fun smallHelpersGiveTheirDocumentedResults() {
        // Clamping to [0, 10]: 15 becomes 10, -3 becomes 0, and 5 is kept.
        assertEquals(listOf(10, 0, 5), listOf(15, -3, 5).map { ViewUtils.clamp(it, 0, 10) })
        val toolbar = Toolbar(light).apply { title = "T"; subtitle = "S" }
        // Returns the toolbar's text view that shows the given text, here the subtitle, and null
        // for text the toolbar does not show.
        assertEquals("S", ViewUtils.findTitleView(toolbar, "S")!!.text)
        assertNull(ViewUtils.findTitleView(toolbar, "X"))
        // The view sits two levels below HintLayout, so setHintFromParent must climb past the
        // plain FrameLayout to reach the WithHint parent. An EditorInfo without a hint gets "H",
        // one with its own hint "K" keeps it, and a null connection returns null and leaves the
        // hint unset.
        val view = View(light).also { HintLayout(light).addView(FrameLayout(light).apply { addView(it) }) }
        val connection = BaseInputConnection(view, false)
        val infos = List(3) { EditorInfo() }.also { it[1].hintText = "K" }
        assertSame(connection, ViewUtils.setHintFromParent(connection, infos[0], view))
        ViewUtils.setHintFromParent(connection, infos[1], view)
        assertNull(ViewUtils.setHintFromParent(null, infos[2], view))
        assertEquals(listOf("H", "K", null), infos.map { it.hintText?.toString() })
        // a starts after 100 ms and runs for 200 ms, ending at 300; b ends at 250. The helper puts
        // a new animator lasting 300 ms, the latest end, in front of a and b, both in the list and
        // in the set.
        val a = ValueAnimator.ofInt(0, 1).apply { startDelay = 100; duration = 200 }
        val b = ValueAnimator.ofInt(0, 1).apply { duration = 250 }
        val animators = mutableListOf<Animator>(a, b)
        val set = AnimatorSet()
        ViewUtils.playAnimatorsTogether(set, animators)
        assertEquals(300L, animators[0].duration)
        assertEquals(listOf(animators[0], a, b), set.childAnimations)
    }

    @Test
    fun toArrayCopiesWhatTheIteratorGives() {
        // Builds a collection whose reported size disagrees with its iterator, showing that
        // toArray sizes the result by what the iterator yields.
        fun lying(size: Int, vararg items: Any?) = object : AbstractCollection<Any?>() {
            override val size = size
            override fun iterator() = items.iterator()
        }
        // An empty collection returns the shared EMPTY_OBJECTS array instead of a new one.
        assertSame(ViewUtils.EMPTY_OBJECTS, ViewUtils.toArray(emptyList<Any>()))
        assertArrayEquals(arrayOf<Any?>(1), ViewUtils.toArray(lying(3, 1)))
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), ViewUtils.toArray(lying(1, 1, 2, 3)))
        val big = arrayOf<Any?>("x", "x", "x", "x")
        // A larger array is filled in place and the slot after the last element is set to null,
        // leaving later slots alone: four "x" become [1, 2, null, "x"].
        assertSame(big, ViewUtils.toArray(listOf(1, 2), big))
        assertArrayEquals(arrayOf<Any?>(1, 2, null, "x"), big)
        // A typed array that is too small is replaced by a new one with the same component type,
        // String, big enough for all three elements the iterator yields, although size reports 2.
        val grown = ViewUtils.toArray(lying(2, "a", "b", "c"), arrayOfNulls<String>(1) as Array<Any?>)
        assertArrayEquals(arrayOf<Any?>("a", "b", "c"), grown)
        assertEquals(String::class.java, grown.javaClass.componentType)
    }
}
