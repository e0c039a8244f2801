/*
 * Shows a bottom-sheet confirmation and reports a confirm tap to a registered listener before
 * closing. onCreateView inflates the views. onViewCreated then styles them through AppUiHelper
 * with AppState.appName, fills the message and installs a show listener that restyles the sheet
 * once the dialog appears. The caller must set a listener before the tap to hear about it.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import resources.ColorRes
import resources.IdRes
import resources.StringRes
import ui.binding.ConfirmSheet2Binding
import app.state.AppState
import app.security.AppUiHelper

class ConfirmSheet2(private  val appFlag: String = ""): BottomSheetDialogFragment() {

    private var _binding: ConfirmSheet2Binding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private var listener: ConfirmSheetListener? = null

    fun setListener(itemClickListener: ConfirmSheetListener) {

        this.listener = itemClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ConfirmSheet2Binding.inflate(inflater, container, false)


        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        AppUiHelper.setBackgroundByApp(binding.confirmButton,appName = AppState.appName, context = requireContext())
        AppUiHelper.setTextColorByApp(binding.confirmButton,appName = AppState.appName, context = requireContext())
        AppUiHelper.setTextColorPrimary(binding.titleText, appName = AppState.appName, context = requireContext())
        AppUiHelper.setTextColorPrimary(binding.messageText, appName = AppState.appName,
             context = requireContext())
        AppUiHelper.setIconTint(binding.iconImage, appName = AppState.appName, context = requireContext())


        // The message resource is a format string whose placeholder is filled with a second string
        // resource.
        binding.messageText.text =
            getString(StringRes.confirm_message,getString(StringRes.confirm_message_argument))


        binding.confirmButton.setOnClickListener {

            onConfirmClicked(it)
        }

    }


    private fun onConfirmClicked(view: View) {
        // The listener is told before dismiss; with no listener set, the tap only closes the
        // sheet.
        listener?.onConfirmed()

        dismiss()
    }


    fun BottomSheetDialogFragment.setTransparentBackground() {
        val parentDialog = this.dialog // Get the parent dialog
        // Runs from onViewCreated, when the dialog already exists, and defers the sheet lookup
        // until the dialog is shown. A dialog keeps a single show listener, so this replaces any
        // earlier one.
        parentDialog?.apply {
            // Use setOnShowListener to access the internal bottom sheet view
            setOnShowListener { dialogInterface ->
                val bottomSheetInternal = findViewById<View>(IdRes.design_bottom_sheet)
                bottomSheetInternal?.setBackgroundResource(android.R.color.transparent)

                // from() needs the container found just above; the !! throws if
                // IdRes.design_bottom_sheet is not in the dialog.
                val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)



                behavior.state = 3

                // Set the window background
                this@setTransparentBackground.dialog?.window?.setBackgroundDrawableResource(ColorRes.sheet_background)

            }
        }
    }
    interface ConfirmSheetListener {
        fun onConfirmed()
    }
}
