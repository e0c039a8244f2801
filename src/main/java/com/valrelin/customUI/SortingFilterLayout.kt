/*
 * Shows the chosen sort field as the title and the sort direction as an icon, and reports
 * direction changes. Tapping frameContainer flips selectedSortMode, whose setter swaps the icon,
 * and then tells the listener the field and the new mode. Taps on cardLayout go only to the
 * callback given to setOnFilterClick.
 */
package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.CardItemBinding
import res.DrawableRes
import res.StringRes
import app.security.FolderDisplayHelper

class SortingFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet ?= null, defStyle: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {
    var listener: OnSortChangeListener? = null
    /**
     * A string resource id. The initial value skips the setter, so init shows its text.
     */
    var selectedFilter: Int = StringRes.defaultSortFilter
        set(value) {
            binding.titleText.text = context?.getString(value)
            field = value
        }
    private val binding = CardItemBinding.inflate(LayoutInflater.from(context), this, true)
    var selectedSortMode: String = "asc"
        set(value) {
            field = value
            setAscendingIcon(value)
        }

    init {
        binding.titleText.text = context.getString(selectedFilter)
        binding.frameContainer.setOnClickListener {
            toggleSortMode()
            // Runs after the toggle, so the listener receives the new mode.
            listener?.onSortChanged(selectedFilter, selectedSortMode)
        }
    }

    private fun toggleSortMode() {
        // Any value FolderDisplayHelper does not treat as ascending, including unknown strings, toggles
        // to "asc".
        selectedSortMode = if(FolderDisplayHelper.isAscendingOrder(selectedSortMode)) "desc" else "asc"
    }

    private fun setAscendingIcon(filter: String) {
        // For "desc", or any string isAscendingOrder rejects, the descending icon is shown.
        val iconRes = if(FolderDisplayHelper.isAscendingOrder(filter)) DrawableRes.sortAscending else DrawableRes.sortDescending
        binding.iconRight.setImageResource(iconRes)
    }

    fun setOnFilterClick(onClick: () -> Unit) {
        binding.cardLayout.setOnClickListener { onClick() }
    }

    interface OnSortChangeListener {
        fun onSortChanged(sortField: Int, sortMode: String)
    }
}
