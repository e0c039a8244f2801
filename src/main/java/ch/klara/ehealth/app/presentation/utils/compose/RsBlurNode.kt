package ch.klara.ehealth.app.presentation.utils.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.system.measureTimeMillis

/**
 * Draws a blurred capture of the window area behind this node, then the node's content on top.
 * Each blur pass is started from the view tree's pre-draw callback.
 */
class RsBlurNode(
    private var blurRadius: Float,
    private var scaleFactor: Float
) : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode, GlobalPositionAwareModifierNode, ViewTreeObserver.OnPreDrawListener {
    private lateinit var view: View
    private lateinit var rs: RenderScript
    private lateinit var rsBlurScript: ScriptIntrinsicBlur
    private lateinit var outAllocation: Allocation
    private lateinit var inAllocation: Allocation
    private lateinit var bitmap: Bitmap
    private val canvas = Canvas()
    private lateinit var bounds: Rect
    private var blurJob: Job? = null

    // One blur pass: capture the window content, blur it, then redraw on the next frame.
    private val runnable: suspend CoroutineScope.() -> Unit = {
        if (hasBounds()) {
            // Detached while the pass runs so the redraw it requests cannot start overlapping
            // passes. It is re-added once the pass has finished.
            view.viewTreeObserver.removeOnPreDrawListener(this@RsBlurNode)
            measureTimeMillis { drawWindowContent() }
            measureTimeMillis { applyBlur() }
            // Waits for the next frame before asking for a redraw.
            withFrameNanos { }
            invalidateDraw()
            view.viewTreeObserver.addOnPreDrawListener(this@RsBlurNode)
        }
    }

    private fun getWindow(): Window{
        return view.context.findActivity().window
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val boundsInRoot = coordinates.boundsInRoot()
        // drawWindowContent draws the decorView, so root-relative bounds are shifted by this
        // view's offset inside it.
        val locationOnScreen = view.getRelativeOffset(getWindow().decorView)
        val x = locationOnScreen.x
        val y = locationOnScreen.y
        val newBounds = Rect(
            left = boundsInRoot.left + x,
            top = boundsInRoot.top + y,
            right = boundsInRoot.right + x,
            bottom = boundsInRoot.bottom + y,
        )
        // The first call always builds the buffers. Later calls rebuild them only when the bounds
        // actually change.
        if (!this::bounds.isInitialized || newBounds != bounds) {
            bounds = newBounds
            recreateBuffers()
        }
    }

    override fun onAttach() {
        view = currentValueOf(LocalView)

        // Initiate blur stuff.
        rs = RenderScript.create(view.context)
        rsBlurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    }

    override fun onDetach() {
        // Stop the blur loop.
        blurJob?.cancel()

        view.viewTreeObserver.removeOnPreDrawListener(this)
        rs.destroy()
        rsBlurScript.destroy()
        if (this::outAllocation.isInitialized) outAllocation.destroy()
        if (this::inAllocation.isInitialized) inAllocation.destroy()
    }

    override fun onPreDraw(): Boolean {
        // Returning false cancels this drawing pass, so frames are skipped while a blur is still
        // running.
        if (blurJob?.isActive == true) return false // Job still running ==> drop the pre-draw call

        blurJob?.cancel()
        blurJob = coroutineScope.launch(block = runnable)
        return true
    }

    override fun ContentDrawScope.draw() {
        if (!hasBounds()) return

        // Draw the blur preview.
        drawImage(
            image = bitmap.asImageBitmap(),
            dstSize = IntSize(
                width = size.width.roundToInt(),
                height = size.height.roundToInt()
            )
        )

        // The blurred image is drawn first so the content appears on top of it.
        drawContent()
    }

    private fun drawWindowContent() {
        // Let's redirect all draw instructions coming on 'canvas' to 'bitmap' so we can reuse the window's drawing code to perform the blur
        canvas.setBitmap(bitmap)
        // Let's clear the content of the bitmap to not have the previous blur frame being drawn on next blur frame. That would give smearing glass kind of effect. There might be occasions where a smearing effect is desired, but not here.
        bitmap.eraseColor(android.graphics.Color.TRANSPARENT)
        val count = canvas.save()
        try {
            // Scaling happens before the translate, so the bounds stay in window pixels. For
            // example, bounds of 400x200 at 0.25 land in the 100x50 bitmap.
            if (scaleFactor < 1f) {
                canvas.scale(scaleFactor, scaleFactor)
            }

            // canvas is clipped by the size of bitmap which was calculated in recreateBuffers(). We still have to translate the canvas so the Composable's bounds are captured.
            canvas.translate(-bounds.left, -bounds.top)
            // Clip region we are about to capture as a blur.
            // Allows to draw only a tiny chunk of our content which is responsible for blur instead of redrawing whole screen.
            canvas.clipRect(
                /* left = */ bounds.left,
                /* top = */ bounds.top,
                /* right = */ bounds.right,
                /* bottom = */ bounds.bottom,
            )
            getWindow().decorView.draw(canvas)
        } finally {
            // Undoes the scale, translate and clip so the next pass starts from the canvas's
            // initial state.
            canvas.restoreToCount(count)
        }
    }


    private fun applyBlur() {
        // perform blur
        inAllocation.copyFrom(bitmap)
        // The intrinsic only accepts a radius in (0, 25]; setRadius throws outside that range.
        rsBlurScript.setRadius(blurRadius)
        rsBlurScript.setInput(inAllocation)
        // Input and output are separate allocations of the same type. The result is copied back
        // into bitmap for draw().
        rsBlurScript.forEach(outAllocation)
        outAllocation.copyTo(bitmap)
    }

    /**
     * The node redraws only when a blur pass calls invalidateDraw.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    /**
     * Bounds that are missing or empty mean nothing is captured or drawn.
     */
    fun hasBounds() = ::bounds.isInitialized && !bounds.isEmpty

    /**
     * Stops pending passes before the buffers are replaced. If the bounds are empty, the listener
     * stays detached until non-empty bounds arrive.
     */
    fun recreateBuffers() {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        blurJob?.cancel()
        if (bounds.isEmpty) return
        if (this::outAllocation.isInitialized) outAllocation.destroy()
        if (this::inAllocation.isInitialized) inAllocation.destroy()
        // Sized from the bounds times scaleFactor. For example, 400x200 at 0.5 gives 200x100.
        bitmap = Bitmap.createBitmap(
            /* width = */ (bounds.width * scaleFactor).roundToInt().coerceAtLeast(1),
            /* height = */ (bounds.height * scaleFactor).roundToInt().coerceAtLeast(1),
            /* config = */ Bitmap.Config.ARGB_8888
        )
        inAllocation = Allocation.createFromBitmap(
            /* rs = */ rs,
            /* b = */ bitmap,
            /* mipmaps = */ Allocation.MipmapControl.MIPMAP_NONE,
            /* usage = */ Allocation.USAGE_SCRIPT
        )
        outAllocation = Allocation.createTyped(rs, inAllocation.type)

        view.viewTreeObserver.addOnPreDrawListener(this)
    }

    fun setBlurRadius(blurRadius: Float) {
        this.blurRadius = blurRadius
    }

    /**
     * Buffers are only resized in recreateBuffers, so the bitmap size follows a new value only
     * after the next bounds change.
     */
    fun setScaleFactor(scaleFactor: Float) {
        this.scaleFactor = scaleFactor
    }

    fun getScaleFactor(): Float {
        return scaleFactor
    }
}
