package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose shadow depth is set in dp (folder circles and icons in the archive lists).
 */
class ElevationImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setElevationDp(dp: Float) {
        elevation = dp * resources.displayMetrics.density
    }
}
