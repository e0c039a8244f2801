/*
 * Lays out a horizontal progress bar that takes the free width, next to a Cancel button. Callers
 * push progress values and register the cancel action.
 */
package views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import ch.klara.ehealth.app.R

/** A download's progress bar (0..100) with a cancel button, shown above a document screen's bottom bar. */
class DownloadProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * The horizontal style with max 100 means setProgress expects percentages, and ProgressBar
     * clamps values outside 0..100.
     */
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val cancel = Button(context).apply { setText(R.string.cancel) }

    init {
        orientation = HORIZONTAL
        // A width of 0 with weight 1 makes the bar fill the space the button leaves.
        addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cancel)
    }

    fun setProgress(progress: Int) {
        bar.progress = progress
    }

    fun setOnCancelListener(listener: () -> Unit) {
        cancel.setOnClickListener { listener() }
    }
}
