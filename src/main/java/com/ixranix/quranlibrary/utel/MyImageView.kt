/*
 * Image view that can draw its picture with inverted colours and at a chosen alpha.
 */
package com.ixranix.quranlibrary.utel

import android.content.Context
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The page image; night mode shows it with inverted colours.
 */
class MyImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    fun setNightMode(nightMode: Boolean, alpha: Int) {
        // INVERT maps each colour channel c to 255 − c and leaves alpha unchanged; for example,
        // white (255) becomes 0. A null filter restores normal colours.
        colorFilter = if (nightMode) ColorMatrixColorFilter(INVERT) else null
        // The alpha ranges from 0 (invisible) to 255 (opaque).
        imageAlpha = alpha
    }

    companion object {
        private val INVERT = floatArrayOf(
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f
        )
    }
}
