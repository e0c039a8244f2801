/*
 * Implements a two-option toggle over two inflated labels. init strokes both label backgrounds
 * once and wires the clicks. setSelection recolors label text and background fills to mark the
 * chosen option, then notifies the listener. Colors come from a pair picked by AppState.appName,
 * and "my_life" and "MYLIFE_APP" select the Alt palette. configure supplies the listener, label
 * texts and starting option; before it runs, clicks still recolor but no listener is notified.
 */
package com.valrelin.customUI

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.TwoLabelBinding
import resources.R
import app.state.AppState

class SegmentSelectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: TwoLabelBinding = TwoLabelBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * These casts throw ClassCastException if the layout gives a label any other background type.
     */
    private val oneBackground = binding.firstLabel.background as GradientDrawable
    private val twoBackground = binding.secondLabel.background as GradientDrawable
    /**
     * GradientDrawable.setStroke takes pixels, so the stroke is 2 px at every screen density.
     */
    private val strokeWidth: Int = 2

    var listener: SelectionListener? = null
        private set

    enum class SelectionOption {
        OPTION_ONE,
        OPTION_TWO
    }

    interface SelectionListener {
        fun onSelectionChanged(option: SelectionOption)
    }

    init {
        updateStrokeColors()
        binding.firstLabel.setOnClickListener { setSelection(SelectionOption.OPTION_ONE) }
        binding.secondLabel.setOnClickListener { setSelection(SelectionOption.OPTION_TWO) }
    }

    private fun updateStrokeColors() {
        // mutate keeps the stroke and color changes from reaching other views that share these
        // drawables' state.
        oneBackground.mutate()
        twoBackground.mutate()
        // Both strokes use the first color and are set only here, so they do not follow the
        // selection.
        oneBackground.setStroke(strokeWidth, context.getColor(getSelectionColors().first))
        twoBackground.setStroke(strokeWidth, context.getColor(getSelectionColors().first))
    }

    private fun getSelectionColors(): Pair<Int, Int> =
        when (AppState.appName) {
            "my_life", "MYLIFE_APP" -> Pair(R.color.segmentAltPrimary, R.color.segmentAltSecondary)
            else -> Pair(R.color.segmentPrimary, R.color.segmentSecondary)
        }

    private fun setSelection(option: SelectionOption) {
        val altTheme = when (AppState.appName) {
            "my_life", "MYLIFE_APP" -> true
            else -> false
        }
        // Under the Alt palette, OPTION_ONE gives label one second-color text on a first-color
        // fill and gives label two the reverse. Otherwise both texts take the second color and
        // label two's fill is segmentAltSecondary. OPTION_TWO mirrors this, and its shared last
        // step fills label two with the first color.
        when (option) {
            SelectionOption.OPTION_ONE -> {
                binding.firstLabel.setTextColor(context.getColor(getSelectionColors().second))
                if (altTheme) {
                    binding.secondLabel.setTextColor(context.getColor(getSelectionColors().first))
                    oneBackground.setColor(context.getColor(getSelectionColors().first))
                    twoBackground.setColor(context.getColor(getSelectionColors().second))
                }
                else {
                    binding.secondLabel.setTextColor(context.getColor(getSelectionColors().second))
                    oneBackground.setColor(context.getColor(getSelectionColors().first))
                    twoBackground.setColor(context.getColor(R.color.segmentAltSecondary))
                }
            }
            SelectionOption.OPTION_TWO -> {
                if (altTheme){
                    binding.firstLabel.setTextColor(context.getColor(getSelectionColors().first))
                    binding.secondLabel.setTextColor(context.getColor(getSelectionColors().second))
                    oneBackground.setColor(context.getColor(getSelectionColors().second))
                }
                else{
                    binding.firstLabel.setTextColor(context.getColor(getSelectionColors().second))
                    binding.secondLabel.setTextColor(context.getColor(getSelectionColors().second))
                    oneBackground.setColor(context.getColor(R.color.segmentAltSecondary))
                }
                twoBackground.setColor(context.getColor(getSelectionColors().first))
            }
        }
        // This fires on every call, including the initial selection from configure and repeated
        // clicks on the already selected label.
        listener?.onSelectionChanged(option)
    }

    /**
     * Texts are resolved with getString, so an invalid resource id throws here. The listener is
     * stored first, so it receives the initial selection before configure returns.
     */
    fun configure(
        listener: SelectionListener,
        optionOneTextId: Int,
        optionTwoTextId: Int,
        initialSelection: SelectionOption = SelectionOption.OPTION_ONE
    ) {
        this.listener = listener
        binding.firstLabel.text = context.getString(optionOneTextId)
        binding.secondLabel.text = context.getString(optionTwoTextId)
        setSelection(initialSelection)
    }
}
