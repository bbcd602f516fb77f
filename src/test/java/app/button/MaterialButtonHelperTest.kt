/*
 * Robolectric tests of MaterialButtonHelper on a MaterialButton under a Material light theme.
 * JUnit builds a new instance per test, so each test starts from corner size 4, stroke width 3, a
 * red stroke, elevation 2 and the surface colour on. The tests cover the ripple layer used as
 * background, shared shape models, padding after inset changes, and stroke colours after a
 * refresh.
 */
package app.button

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.ShapeAppearanceModel
import com.ixranix.khaledhabbachi.qurannastaleeq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaterialButtonHelperTest {
    private val button = MaterialButton(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light))
    private val helper = MaterialButtonHelper(button, ShapeAppearanceModel().withCornerSize(4f)).apply {
        strokeWidth = 3; strokeColor = ColorStateList.valueOf(Color.RED); elevation = 2; useSurfaceColor = true
    }

    /**
     * Returns (stroke colour, stroke width) pairs for the background drawable and then the stroke
     * drawable, in that order.
     */
    private fun strokes() = listOf(helper.backgroundDrawable, helper.strokeDrawable).map { it.strokeColor!!.defaultColor to it.strokeWidth }

    @Test
    fun buildsTheLayeredBackground() {
        helper.refreshColors()
        helper.updateBackground()
        val ripple = button.background as RippleDrawable
        assertSame(helper.backgroundLayer, ripple)
        assertSame(ripple.findDrawableByLayerId(android.R.id.mask), helper.materialShapeDrawable)
        assertEquals(2f, helper.backgroundDrawable.elevation)
        // With useSurfaceColor on, the stroke drawable uses the theme's colorSurface at the main
        // stroke's width of 3.
        assertEquals(listOf(Color.RED to 3f, MaterialColors.getColor(button, R.attr.colorSurface) to 3f), strokes())
    }

    @Test
    fun takesANewShape() {
        helper.updateBackground()
        val shape = ShapeAppearanceModel().withCornerSize(9f)
        helper.updateShapeAppearance(shape)
        listOf(helper.backgroundDrawable, helper.strokeDrawable, helper.materialShapeDrawable).forEach { assertSame(shape, it.shapeAppearanceModel) }
    }

    @Test
    fun shiftsPaddingByTheInsetChange() {
        helper.insetTop = 4
        button.setPaddingRelative(1, 10, 2, 20)
        // Padding shifts by the new inset minus the old one: top goes from 10 + (6 − 4) to 12, and
        // bottom from 20 + (5 − 0) to 25.
        helper.updateInsets(6, 5)
        assertSame(helper.backgroundLayer, button.background)
        assertEquals(listOf(1, 12, 2, 25), listOf(button.paddingStart, button.paddingTop, button.paddingEnd, button.paddingBottom))
        helper.backgroundOverwritten = true
        val background = button.background
        // With backgroundOverwritten set, the background stays the same object, but padding still
        // shifts: top goes from 12 + (0 − 6) to 6.
        helper.updateInsets(0, 5)
        assertSame(background, button.background)
        assertEquals(6, button.paddingTop)
    }

    @Test
    fun refreshesColors() {
        helper.updateBackground()
        helper.apply { strokeColor = ColorStateList.valueOf(Color.BLUE); strokeWidth = 7; useSurfaceColor = false }.refreshColors()
        // With useSurfaceColor off, the second stroke becomes colour 0 but still takes the new
        // width of 7.
        assertEquals(listOf(Color.BLUE to 7f, 0 to 7f), strokes())
    }
}
