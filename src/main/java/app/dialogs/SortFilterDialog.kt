/*
 * Bottom sheet for picking one of four sort orders for a SortingFilterLayout it is given. When the
 * view is created, it colours the labels, highlights the label that matches the layout's current
 * filter, and installs click handlers. A click stores the new filter on the layout, notifies the
 * layout's listener and closes the sheet. The filter travels as a string resource id, and the sort
 * mode is read from the layout and handed back unchanged.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.customUI.SortingFilterLayout
import res.ColorRes
import res.IdRes
import res.StringRes
import ui.binding.SortSheetBinding
import app.security.AppUiHelper
import app.state.AppState

class SortFilterDialog(private val sortingLayout: SortingFilterLayout) : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; binding may only be read after that.
     */
    private var _binding: SortSheetBinding? = null
    private val binding: SortSheetBinding get() = _binding!!
    private val defaultColor = Color.WHITE
    private fun setClickListeners() {
        binding.lblAlphabetical.setOnClickListener {
            applySort(
                StringRes.sort_alphabetical,
                sortingLayout.selectedSortMode
            )
        }
        binding.lblReceived.setOnClickListener {
            applySort(
                StringRes.sort_received, sortingLayout.selectedSortMode
            )
        }
        binding.lblDeliveryDate.setOnClickListener {
            applySort(
                StringRes.sort_delivery_date, sortingLayout.selectedSortMode
            )
        }
        binding.lblLastUsed.setOnClickListener {
            applySort(
                StringRes.sort_last_used, sortingLayout.selectedSortMode
            )
        }
    }
    /**
     * Every label goes back to white, so no earlier highlight remains before highlightSelectedSort
     * themes one label.
     */
    private fun resetBackgrounds() {
        binding.lblAlphabetical.setBackgroundColor(defaultColor)
        binding.lblReceived.setBackgroundColor(defaultColor)
        binding.lblLastUsed.setBackgroundColor(defaultColor)
        binding.lblDeliveryDate.setBackgroundColor(defaultColor)
    }
    /**
     * The filter is written to the layout before the listener runs, so a listener that reads
     * selectedFilter already sees the new value.
     */
    private fun applySort(filter: Int, sortMode: String) {
        sortingLayout.selectedFilter = filter
        sortingLayout.listener?.onSortChanged(filter, sortMode)
        dismiss()
    }
    private fun highlightSelectedSort() {
        resetBackgrounds()
        val selectedFilter = sortingLayout.selectedFilter
        // Maps the stored resource id to its label: for example, sort_received themes lblReceived,
        // while an id that matches none of the four leaves all labels white.
        val selectedButton = when (selectedFilter) {
            StringRes.sort_alphabetical -> binding.lblAlphabetical
            StringRes.sort_received -> binding.lblReceived
            StringRes.sort_last_used -> binding.lblLastUsed
            StringRes.sort_delivery_date -> binding.lblDeliveryDate
            else -> null
        }
        selectedButton?.let { AppUiHelper.applyAppTheme(it, AppState.appName) }

    }
    private fun expandSheetOnShow(dialog: Dialog, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = 3
        this.dialog?.window?.setBackgroundDrawableResource(ColorRes.transparent)
    }
    /**
     * Called from onCreateView, when the dialog already exists but has not been shown yet, so the
     * show listener catches the first display.
     */
    fun setupDialogListener() {
        dialog?.setOnShowListener {
            expandSheetOnShow(dialog as Dialog, it)
        }
    }
    private fun applyLabelStyles() {
        AppUiHelper.setTextColorPrimary(binding.lblTitle, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.lblAlphabetical, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.lblReceived, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.lblLastUsed, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.lblDeliveryDate, AppState.appName, requireContext())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SortSheetBinding.inflate(inflater, container, false)
        setupDialogListener()
        return binding.root
    }
    /**
     * Any pause closes the sheet, so it is not shown again on return.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyLabelStyles()
        highlightSelectedSort()
        setClickListeners()
    }
}
