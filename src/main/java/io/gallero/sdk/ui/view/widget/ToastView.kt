package io.gallero.sdk.ui.view.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A tip shown over the camera for a while, then hidden (the screen's own toast, drawn in its layout). */
class ToastView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    enum class Duration(val millis: Long) { SHORT(2000), LONG(3500) }

    private val hide = Runnable { visibility = View.GONE }

    fun setToastBackgroundColor(color: Int) {
        background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = resources.displayMetrics.density * 16
        }
    }

    fun showToast(text: String, duration: Duration) {
        this.text = text
        visibility = View.VISIBLE
        removeCallbacks(hide)
        postDelayed(hide, duration.millis)
    }
}
