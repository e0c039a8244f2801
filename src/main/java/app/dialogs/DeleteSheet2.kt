/*
 * Shows a delete confirmation bottom sheet built from a shared alert layout, with address as its
 * message and the positive button coloured from AppState.appName. The views are looked up by ID
 * inside alertLayout. Close and cancel only dismiss, while delete dismisses and then reports a
 * fixed flag to the DeleteListener. A show listener expands the sheet over transparent
 * backgrounds, and any pause closes it.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.ColorRes
import res.IdRes
import ui.binding.FrameAlertBinding

class DeleteSheet2(private val appFlag: String, private val address: String) : BottomSheetDialogFragment() {
    private var binding: FrameAlertBinding? = null
    /**
     * Kept in memory only, and with no listener a delete tap just closes the sheet.
     */
    private var listener: DeleteSheet2.DeleteListener? = null
    private val getBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FrameAlertBinding.inflate(inflater, container, false)
        return getBinding.root
    }


    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet(this)

        // These lookups need the included layout to hold these IDs. A missing one yields null,
        // which throws as soon as that view is used below.
        val delete = getBinding.alertLayout.findViewById<AppCompatTextView>(IdRes.btn_positive)
        val cancel = getBinding.alertLayout.findViewById<AppCompatTextView>(IdRes.btn_negative)
        val message = getBinding.alertLayout.findViewById<TextView>(IdRes.sub_title_label)
        // The subtitle is made visible before address is written into it.
        message.visibility = View.VISIBLE
        message.text = address
        AppUiHelper.setBackgroundByApp(delete, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(delete, AppState.appName, requireContext())

        getBinding.alertLayout.findViewById<ImageView>(IdRes.close_icon).setOnClickListener {
            onCloseClick(it)
        }

        cancel.setOnClickListener {
            onCancelClick(it)
        }

        delete.setOnClickListener {
            onDeleteClick(it)
        }

    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    private fun onDeleteClick(it: View) {
        dismiss()
        // The flag string is fixed, so every delete tap reports the same value.
        listener?.onAction("delelte")
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    fun setListener(itemClickListener: DeleteListener) {
        listener = itemClickListener
    }

    fun setupBottomSheet(sheet: BottomSheetDialogFragment) {
        val dialog = sheet.dialog
        dialog?.setOnShowListener { onDialogShow(dialog, sheet, it) }
    }

    private fun onDialogShow(dialog: Dialog, sheet: BottomSheetDialogFragment, it: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // Throws if the dialog has no design_bottom_sheet view. STATE_EXPANDED opens the sheet
        // fully at once.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        val window = sheet.dialog?.window
        window?.setBackgroundDrawableResource(ColorRes.transparent)
    }


    interface DeleteListener {
        fun onAction(flag: String)
    }
}
