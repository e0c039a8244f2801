package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Row that slides its top child (the surface, last child) sideways over the views behind it.
 * Status: 0 closed, 1 open. The listener hears the surface offset while it moves, each status
 * change (isClick true when set from code) and the return to closed.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    interface SwipeListener {
        fun onClosed()
        fun onSwiping(surfaceHorizontalMargin: Int)
        fun onStatusChanged(status: Int, isClick: Boolean)
    }

    private var listener: SwipeListener? = null
    private var swipeEnabled = true
    private var status = 0
    private var downX = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val surface: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null

    fun setSwipeListener(listener: SwipeListener?) { this.listener = listener }

    fun setEnabledSwipe(enabled: Boolean) { swipeEnabled = enabled }

    fun isOpen(): Boolean = status == 1

    fun isClosed(): Boolean = status == 0

    fun openLeft(animate: Boolean) = moveTo(-width.toFloat() / 2, animate, 1)

    fun openRight(animate: Boolean) = moveTo(width.toFloat() / 2, animate, 1)

    fun close(animate: Boolean) = moveTo(0f, animate, 0)

    /** Puts the surface back where the status says it is (after the row was rebound). */
    fun updateSwipeState() {
        if (status == 0) surface?.translationX = 0f
        listener?.onSwiping(surface?.translationX?.toInt() ?: 0)
    }

    private fun moveTo(x: Float, animate: Boolean, newStatus: Int, isClick: Boolean = true) {
        val s = surface ?: return
        if (animate) s.animate().translationX(x).setUpdateListener { listener?.onSwiping(s.translationX.toInt()) }.start()
        else { s.translationX = x; listener?.onSwiping(x.toInt()) }
        setStatus(newStatus, isClick)
    }

    private fun setStatus(newStatus: Int, isClick: Boolean) {
        if (status == newStatus) return
        status = newStatus
        listener?.onStatusChanged(newStatus, isClick)
        if (newStatus == 0) listener?.onClosed()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnabled) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; dragging = false }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnabled) return super.onTouchEvent(ev)
        val s = surface ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; return true }
            MotionEvent.ACTION_MOVE -> {
                s.translationX = ev.x - downX
                listener?.onSwiping(s.translationX.toInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Past a third of the width the row stays open on that side, else it closes.
                if (abs(s.translationX) > width / 3f) moveTo(if (s.translationX < 0) -width / 2f else width / 2f, true, 1, false)
                else moveTo(0f, true, 0, false)
            }
        }
        return true
    }
}
