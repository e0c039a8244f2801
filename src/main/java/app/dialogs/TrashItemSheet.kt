package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.TrashFolderData

import res.R

import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import app.state.AppState

import ui.binding.FramedCardBinding

/**
 * TrashItemSheet.kt
 *
 * Bottom sheet shown to act on trash items.
 *
 *   - Constructor: (itemData: TrashFolderData, position: Int, appFlag: String)
 *   - TrashItemListener: onCancel(), onRestore(item, position), onDelete(item)
 *   - setItemClickListener(itemClickListener: TrashItemListener)
 */
class TrashItemSheet(
    private val itemData: TrashFolderData,
    private val position: Int,
    private val appFlag: String
) : BottomSheetDialogFragment() {

    /**
     * Callbacks run after dismiss(). Only onRestore gets a position, and it is the one given to
     * the constructor.
     */
    interface TrashItemListener {
        fun onCancel()
        fun onRestore(item: TrashFolderData, position: Int)
        fun onDelete(item: TrashFolderData)
    }

    private var _binding: FramedCardBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Optional; if unset, every action just closes the sheet.
     */
    private var itemClickListener: TrashItemListener? = null

    fun setItemClickListener(itemClickListener: TrashItemListener) {
        this.itemClickListener = itemClickListener
    }

    // ===================== LIFECYCLE =====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FramedCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen dismisses the sheet without calling any listener method.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTransparentBackground(this)

        // Normalize the item's background color
        itemData.backgroundColor = AppUiHelper.defaultColorIfEmpty(itemData.backgroundColor)

        val restoreButton = binding.alertLayout.findViewById<AppCompatTextView>(R.id.positive)
        // Typed as View because only a click listener is attached.
        val hideButton    = binding.alertLayout.findViewById<View>(R.id.negative)

        // Apply themed styling
        AppUiHelper.setBackgroundByApp(restoreButton, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(restoreButton, AppState.appName, requireContext())

        // --- Item details ---
        binding.detailText.text = itemData.directoryName

        // A null count counts as 0, and the count is hidden when there are no documents.
        binding.tvFiles.visibility =
            if ((itemData.noOfDoc ?: 0) > 0) View.VISIBLE else View.GONE

        // Stays null if the fragment has no context; the view is hidden in the zero case anyway.
        binding.tvFiles.text = context?.let { ctx ->
            FolderDisplayHelper.formatItemCount(ctx, itemData.noOfDoc ?: 0)
        }

        AppUiHelper.setTextColorPrimary(binding.detailText, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvFiles,    AppState.appName, requireContext())

        AppUiHelper.setDrawableTint(binding.txtRestore, AppState.appName, requireContext())
        AppUiHelper.setDrawableTint(binding.txtDelete,  AppState.appName, requireContext())
        AppUiHelper.setDrawableTint(binding.tvHistory,  AppState.appName, requireContext())

        binding.photoImage.setColorFilter(LibUtilities.parseColorSafe(itemData.backgroundColor))
        binding.photoImage.setElevationDp(10f)

        // --- Actions ---

        // Restore button
        binding.txtRestore.setOnClickListener {
            onCancelClick()
        }

        // History button
        binding.tvHistory.setOnClickListener {
            onDeleteClick()
        }

        // Delete button shows the detail panel
        binding.txtDelete.setOnClickListener {
            showDetails()
        }

        // Close the detail panel, return to main view
        hideButton.setOnClickListener {
            hideDetails()
        }

        // Positive button inside detail panel
        restoreButton.setOnClickListener {
            onRestoreClick()
        }
    }

    // ===================== ACTION HANDLERS =====================

    /** Closes the sheet and notifies the listener's onCancel(). */
    private fun onCancelClick() {
        // The sheet is already dismissing when the listener runs, so the listener should not touch
        // this sheet's views.
        dismiss()
        itemClickListener?.onCancel()
    }

    /** Closes the sheet and passes the item to the listener's onDelete(). */
    private fun onDeleteClick() {
        dismiss()
        itemClickListener?.onDelete(itemData)
    }

    /** Hides the main view and reveals the inline detail panel. */
    private fun showDetails() {
        // leftLayout and alertLayout swap visibility, so only one panel shows at a time.
        binding.leftLayout.visibility = View.GONE
        binding.alertLayout.visibility = View.VISIBLE
    }

    /** Restores the main view and hides the detail panel. */
    private fun hideDetails() {
        binding.leftLayout.visibility = View.VISIBLE
        binding.alertLayout.visibility = View.GONE
    }

    /** Called when the detail panel's positive button is tapped — notifies the listener including the position. */
    private fun onRestoreClick() {
        dismiss()
        // The position is not rechecked against the caller's current list.
        itemClickListener?.onRestore(itemData, position)
    }

    // ===================== INTERNAL HELPERS =====================

    /**
     * Applies a fully transparent, expanded background to the bottom sheet.
     */
    private fun applyTransparentBackground(sheet: BottomSheetDialogFragment) {
        sheet.dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener { dialogInterface ->
                makeBackgroundTransparent(sheetDialog, sheet, dialogInterface)
            }
        }
    }

    /**
     * Makes the bottom sheet background transparent and expands it by default.
     */
    private fun makeBackgroundTransparent(
        dialog: Dialog,
        sheet: BottomSheetDialogFragment,
        dialogInterface: DialogInterface
    ) {
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet)

        // Set the background of the inner design_bottom_sheet view to transparent.
        bottomSheet?.setBackgroundResource(android.R.color.transparent)

        BottomSheetBehavior.from(bottomSheet!!).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Set the window background
        sheet.dialog?.window?.run {
            setBackgroundDrawableResource(R.color.sheet_background)
        }
    }
}
