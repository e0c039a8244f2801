/*
 * Shows a two-button confirmation bottom sheet and reports taps to a ConfirmListener set by the
 * caller. onViewCreated colours the texts and icons from AppState.appName through AppUiHelper and
 * wires both buttons. It also registers a show listener that expands the sheet over transparent
 * backgrounds once the dialog appears. Any pause of the host closes the sheet.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.ColorRes
import res.IdRes
import ui.binding.ConfirmSheetBinding

class ConfirmSheet(private val appFlag: String, private val activity: AppCompatActivity) :
    BottomSheetDialogFragment() {
    private var binding: ConfirmSheetBinding? = null
    /**
     * Kept in memory only, so it stays null until setListener is called, and the button taps then
     * notify nobody.
     */
    private var listener: ConfirmSheet.ConfirmListener? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val getBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ConfirmSheetBinding.inflate(inflater, container, false)
        return getBinding.root
    }


    override fun onPause() {
        super.onPause()
        // The sheet never survives a pause, such as the app going to the background.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog fragment builds its dialog before its view, so the dialog exists here and the
        // show listener gets registered.
        setupBottomSheet(this)
        AppUiHelper.setTextColorPrimary(getBinding.titleText, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(getBinding.messageText, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(getBinding.noteText, AppState.appName, requireContext())

        AppUiHelper.setIconTint(
            getBinding.titleIcon,
            AppState.appName,
            requireContext()
        )

        AppUiHelper.setIconTint(
            getBinding.actionIcon,
            AppState.appName,
            requireContext()
        )

        getBinding.cancelButton.setOnClickListener {
            onCancelClick(it)
        }

        getBinding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }
    }


    fun setListener(itemClickListener: ConfirmListener) {
        listener = itemClickListener
    }

    fun setupBottomSheet(sheet: BottomSheetDialogFragment) {
        val dialog = sheet.dialog
        // The work waits for the show event because the sheet container view can only be found
        // once the dialog is shown.
        dialog?.setOnShowListener { onDialogShow(dialog, sheet, it) }
    }

    private fun onDialogShow(dialog: Dialog, sheet: BottomSheetDialogFragment, it: DialogInterface) {

       val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // Throws if the dialog has no design_bottom_sheet view. STATE_EXPANDED opens the sheet
        // fully instead of at peek height.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        val window = sheet.dialog?.window
        window?.setBackgroundDrawableResource(ColorRes.transparent)
    }

    private fun onCancelClick(it: View) {
        // Closes the sheet first and then notifies the listener, if any.
        dismiss()
        listener?.onPositive()
    }

    private fun onConfirmClick(it: View) {
        // The sheet stays open here, and closing it is left to the listener.
        listener?.onNegative()
    }

    interface ConfirmListener {
        fun onPositive()
        fun onNegative()
    }
}
