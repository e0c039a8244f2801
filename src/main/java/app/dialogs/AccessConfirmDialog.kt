/*
 * Shows a non-cancelable bottom sheet with a close icon and two buttons, and reports which button
 * was tapped to an optional listener after closing. onCreateView fills the binding. onViewCreated
 * then registers a show listener that expands the sheet and sets its backgrounds, colors the
 * secondary button by AppState.appName, and wires the clicks. The listener is held only in a field
 * set through setItemClickListener. Without it, every control just dismisses.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import res.ColorRes
import res.IdRes

import ui.binding.AccessConfirmBinding

import app.security.AppUiHelper
import app.state.AppState

class AccessConfirmDialog(
    private val appFlag: String
) : BottomSheetDialogFragment() {

    interface AccessConfirmListener {
        fun onPrimary()
        fun onSecondary()
    }

    private var _binding: AccessConfirmBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private var listener: AccessConfirmListener? = null

    fun setItemClickListener(itemClickListener: AccessConfirmListener) {
        listener = itemClickListener
    }

    /**
     * The work runs in the dialog's show listener, so it takes effect when the sheet appears
     * rather than when this is called. If the fragment has no dialog yet, nothing is registered.
     */
    fun setTransparentOnShow(sheet: BottomSheetDialogFragment) {
        sheet.dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener {
                val bottomSheet =
                    sheetDialog.findViewById<View>(IdRes.design_bottom_sheet)

                bottomSheet?.setBackgroundResource(android.R.color.transparent)

                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = 3 // STATE_EXPANDED
                // With cancelable off, a back press or an outside tap does not close the sheet.
                // Only the close icon, the two buttons or onPause do.
                sheet.isCancelable = false

                sheet.dialog?.window?.setBackgroundDrawableResource(
                    ColorRes.dialogBackground
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AccessConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Any pause, such as the app going to the background, closes the sheet, so it is not shown
     * again on resume.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentOnShow(this@AccessConfirmDialog)

        // Look up the buttons inside the content view
        val secondaryButton = binding.content
            .findViewById<androidx.appcompat.widget.AppCompatTextView>(IdRes.secondaryButton)


        // Apply colors
        AppUiHelper.setBackgroundByApp(secondaryButton, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(secondaryButton, AppState.appName, requireContext())

        // Close button
        binding.content
            .findViewById<android.widget.ImageView>(IdRes.close)
            .setOnClickListener { dismiss() }

        // Primary button click
        binding.content
            .findViewById<androidx.appcompat.widget.AppCompatTextView>(IdRes.primaryButton)
            .setOnClickListener {
                // Dismiss runs before the callback, so the listener is called with the sheet
                // already closing.
                dismiss()
                listener?.onPrimary()
            }

        // Secondary button click
        secondaryButton.setOnClickListener {
            dismiss()
            listener?.onSecondary()
        }
    }
}
