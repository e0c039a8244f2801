package com.valrelin.customUI

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import resources.R

/**
 * SeekBar that tints its progress drawable with one color at the start, another at the end and a
 * third for all positions in between.
 */
class CustomSeekBar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Tinting is applied to the wrapped drawable, which is then drawn again over what
        // super.onDraw painted.
        val progressDrawable = DrawableCompat.wrap(progressDrawable)
        val progress = progress

        // The end colors apply only at exactly 0 and at max. When max is 0, the first branch wins.
        when (progress) {
            0 -> { // Color for the slider at the beginning
                DrawableCompat.setTint(
                    progressDrawable,
                    ContextCompat.getColor(context, R.color.seek_bar_start)
                )
            }
            max -> { // Color for the slider at the end
                DrawableCompat.setTint(
                    progressDrawable,
                    ContextCompat.getColor(context, R.color.seek_bar_end)
                )
            }
            else -> { // Color for all other positions
                DrawableCompat.setTint(
                    progressDrawable,
                    ContextCompat.getColor(context, R.color.seek_bar_progress)
                )
            }
        }
        progressDrawable.draw(canvas)
    }
}
