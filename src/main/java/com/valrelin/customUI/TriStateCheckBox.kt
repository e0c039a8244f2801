/*
 * A three-state checkbox drawn as one image that tracks currentState. Tapping the root asks
 * AppUiHelper.toggleViewState for the next state and hands it to setState. setState swaps the
 * image, notifies the listener unless notify is false, and only then stores the state.
 */
package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import ui.binding.SingleImageBinding
import res.DrawableRes
import app.history.CheckState
import app.history.OnStateChangeListener
import app.security.AppUiHelper

class TriStateCheckBox : LinearLayout {

	private val binding = SingleImageBinding.inflate(LayoutInflater.from(context), this, true)
	val ivCheckBox: ImageView = binding.imageView
    var currentState: CheckState = CheckState.EMPTY
		private set
    private var onStateChangeListener: OnStateChangeListener? = null

    /**
     * The only constructor requires attributes, so the view is built from a layout or with an
     * AttributeSet.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding.root.setOnClickListener {
            setState (
				newState = AppUiHelper.toggleViewState(currentState)
			)
        }
    }

    fun setState(newState: CheckState, notify: Boolean = true) {
        when (newState) {
            CheckState.EMPTY -> binding.imageView.setImageResource(DrawableRes.checkboxEmpty)
            CheckState.PARTIAL -> binding.imageView.setImageResource(DrawableRes.checkboxPartial)
            CheckState.ALL -> binding.imageView.setImageResource(DrawableRes.checkboxChecked)
        }

        // The listener receives the new state and the previous one
        if (notify) {
			onStateChangeListener?.onStateChanged(newState, currentState)
        }
        // Must stay after the notify call, or the listener would get the new state twice.
        currentState = newState
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        onStateChangeListener = listener
    }
}
