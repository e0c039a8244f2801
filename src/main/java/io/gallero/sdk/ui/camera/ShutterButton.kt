/*
 * Draws a camera shutter control with two faces, only one visible at a time: an automatic face
 * made of two rotating image layers and a manual face showing a single image. Construction
 * inflates the layout and reads styled attributes for the colors, the manual drawable and the
 * starting mode, then sets visibility from that mode. showAutoButton and showManualButton switch
 * the mode, refresh visibility, and start or stop the two looping rotation animators. Those
 * animators are also cancelled on detach. The view is clipped to an oval that is resized on every
 * size change.
 */
package io.gallero.sdk.ui.camera

import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import resources.R

class ShutterButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * attrValue is the integer the mode attribute holds in XML, and the init block maps it back to
     * a mode by matching this value.
     */
    enum class ShutterMode(val attrValue: Int) {
        Auto(0),
        Manual(1)
    }

    private val autoOuterView: ImageView
    private val autoInnerView: ImageView
    private val manualView: ImageView

    private val autoButton: View
    private val manualButton: View

    /**
     * Set in init and changed by showAutoButton and showManualButton, which also refresh
     * visibility; assigning it directly leaves the visible button unchanged.
     */
    var mode: ShutterMode

    init {
        LayoutInflater.from(context).inflate(R.layout.shutter_button, this, true)

        autoOuterView = findViewById(R.id.take_picture_auto_outer)
        autoInnerView = findViewById(R.id.take_picture_auto_inner)
        manualView = findViewById(R.id.take_picture_manual)

        autoButton = findViewById(R.id.takePictureAutoBtn)
        manualButton = findViewById(R.id.takePictureManualBtn)

        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.ShutterButton, 0, 0)
        try {
            ta.getDrawable(R.styleable.ShutterButton_manualButtonDrawable)?.let {
                setManualButtonDrawable(it)
            }
            // A color of 0 counts as unset, so a fully transparent color given in XML is ignored
            // and the layout's own color stays.
            ta.getColor(R.styleable.ShutterButton_shutterButtonManualOuterColor, 0)
                .takeIf { it != 0 }?.let { setShutterButtonManualOuterColor(it) }
            ta.getColor(R.styleable.ShutterButton_shutterButtonManualInnerColor, 0)
                .takeIf { it != 0 }?.let { setShutterButtonManualInnerColor(it) }
            ta.getColor(R.styleable.ShutterButton_shutterButtonAutoOuterColor, 0)
                .takeIf { it != 0 }?.let { setShutterButtonAutoOuterColor(it) }
            ta.getColor(R.styleable.ShutterButton_shutterButtonAutoInnerColor, 0)
                .takeIf { it != 0 }?.let { setShutterButtonAutoInnerColor(it) }
            val mode = ta.getInt(R.styleable.ShutterButton_mode, DEFAULT_MODE.attrValue)
            // An unknown attribute value, such as 5, falls back to Auto. Spinning is not started
            // here even in Auto mode; only showAutoButton or startSpinning begins it.
            this.mode = ShutterMode.values().firstOrNull { it.attrValue == mode } ?: DEFAULT_MODE
            updateButtonVisibility()
        } finally {
            ta.recycle()
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this animator is built
     * after init has assigned autoInnerView; moving it above init would hand the animator an
     * unassigned view.
     */
    private val innerSpinAnimator = ObjectAnimator.ofFloat(
        autoInnerView,
        "rotation",
        0f,
        360f
    ).apply {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
        duration = INNER_SPIN_DURATION.toLong()
        interpolator = LinearInterpolator()
    }

    /**
     * Turns from 360 to 0 over 3.6 s while the inner layer turns from 0 to 360 over 2.5 s, so the
     * two layers spin in opposite directions at different speeds.
     */
    private val outerSpinAnimator = ObjectAnimator.ofFloat(
        autoOuterView,
        "rotation",
        360f,
        0f
    ).apply {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
        duration = OUTER_SPIN_DURATION.toLong()
        interpolator = LinearInterpolator()
    }

    fun startSpinning() {
        innerSpinAnimator.start()
        outerSpinAnimator.start()
    }

    fun stopSpinning() {
        innerSpinAnimator.cancel()
        outerSpinAnimator.cancel()
    }

    private fun updateButtonVisibility() {
        when (mode) {
            ShutterMode.Manual -> {
                manualButton.visibility = View.VISIBLE
                autoButton.visibility = View.GONE
            }
            ShutterMode.Auto -> {
                manualButton.visibility = View.GONE
                autoButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (innerSpinAnimator.isRunning) {
            innerSpinAnimator.cancel()
        }

        if (outerSpinAnimator.isRunning) {
            outerSpinAnimator.cancel()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Creates the oval provider only when none of this type is set, then updates its size so
        // the outline follows the new dimensions.
        if (outlineProvider == null || outlineProvider !is ShutterOutline) {
            outlineProvider = ShutterOutline(w, h)
        }

        (outlineProvider as ShutterOutline).apply {
            width = w
            height = h
        }
    }

    @TargetApi(21)
    inner class ShutterOutline(var width: Int, var height: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, width, height)
        }
    }

    fun setManualButtonDrawable(drawable: Drawable) {
        manualView.setImageDrawable(drawable)
    }

    fun setShutterButtonAutoInnerColor(color: Int) {
        // The auto inner color tints both image layers, while the auto outer color goes to the
        // button background.
        autoOuterView.setColorFilter(color)
        autoInnerView.setColorFilter(color)
    }

    /**
     * mutate() gives this view its own drawable state, so changing the color does not affect other
     * views sharing the same background resource; the cast fails if the layout background is not a
     * GradientDrawable.
     */
    fun setShutterButtonAutoOuterColor(color: Int) {
        (autoButton.background as GradientDrawable).mutate().let {
            (it as GradientDrawable).setColor(color)
        }
    }

    fun setShutterButtonManualInnerColor(color: Int) {
        manualView.setColorFilter(color)
    }

    fun setShutterButtonManualOuterColor(color: Int) {
        (manualButton.background as GradientDrawable).mutate().let {
            (it as GradientDrawable).setColor(color)
        }
    }

    fun showAutoButton() {
        mode = ShutterMode.Auto
        updateButtonVisibility()
        startSpinning()
    }

    fun showManualButton() {
        mode = ShutterMode.Manual
        updateButtonVisibility()
        stopSpinning()
    }

    companion object {
        private const val INNER_SPIN_DURATION = 2500
        private const val OUTER_SPIN_DURATION = 3600
        private val DEFAULT_MODE = ShutterMode.Auto
    }
}
