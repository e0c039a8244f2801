/*
 * Provides two Checkable views that add Android's state_checked to their drawable state. The frame
 * layout also pushes its checked value down to Checkable descendants, so a Checkable icon placed
 * inside it follows its state.
 */
package io.gallero.sdk.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton

/**
 * This shared one-entry state set is merged into the drawable state of both classes when they are
 * checked.
 */
private val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)

/** A screen's toggle button (flash, auto-snapping, multi-page): checked state goes to its children. */
class CheckableFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), Checkable {

    private var checked = false

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        // Returning early on an unchanged value skips both the child walk and the drawable
        // refresh.
        if (this.checked == checked) return
        this.checked = checked
        setChildrenChecked(this, checked)
        refreshDrawableState()
    }

    override fun toggle() = setChecked(!checked)

    // Recursion stops at any Checkable child, which gets setChecked and handles its own
    // descendants. Other ViewGroups are searched deeper, so an icon two layouts down is still
    // reached.
    private fun setChildrenChecked(group: ViewGroup, checked: Boolean) {
        for (i in 0 until group.childCount) {
            val child: View = group.getChildAt(i)
            if (child is Checkable) child.isChecked = checked
            else if (child is ViewGroup) setChildrenChecked(child, checked)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room to append state_checked.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, CHECKED_STATE)
        return state
    }
}

/** The icon of a toggle button; shows the checked state through its drawable state. */
class CheckableImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs), Checkable {

    private var checked = false

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() = setChecked(!checked)

    /** Tints the icon by state (checked, pressed, ...). */
    fun setColorFilter(colors: ColorStateList) {
        imageTintList = colors
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, CHECKED_STATE)
        return state
    }
}
