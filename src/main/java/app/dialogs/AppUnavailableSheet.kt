package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import res.R

import app.security.AppUiHelper
import app.state.AppState

import ui.binding.AlertPanelBinding

/**
 * AppUnavailableSheet.kt
 * Bottom sheet telling the user that an app will be available shortly.
 * Applies theming via AppState.
 */
class AppUnavailableSheet(
    private val appFlag: String,
    private val appName: String
) : BottomSheetDialogFragment() {

    private var _binding: AlertPanelBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AlertPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The sheet never outlives the screen: leaving it, including through the open-app button
        // below, dismisses it.
        dismiss() // Auto-dismiss when user leaves screen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup transparent background
        applyTransparentBackground(this)

        // Setup UI
        val btnOpenApp: AppCompatTextView = binding.alertLayout.findViewById(R.id.positive)

        // Set dynamic app name in message
        binding.alertLayout.setSubTitle(
            java.lang.String.format(resources.getString(R.string.app_available_shortly), appName)
        )

        // Apply theme from AppState
        AppUiHelper.setBackgroundByApp(btnOpenApp, AppState.appName, requireContext())
        // Colours come from the global AppState.appName when the view is created; a later change
        // is not picked up while the sheet is open.
        AppUiHelper.setTextColorByApp(btnOpenApp, AppState.appName, requireContext())

        // Handlers
        binding.alertLayout.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        binding.alertLayout.findViewById<AppCompatTextView>(R.id.negative).setOnClickListener {
            dismiss()
        }

        btnOpenApp.setOnClickListener {
            // The task is sent to the background before the activity finishes; each call is
            // skipped if the fragment is already detached.
            activity?.moveTaskToBack(true)
            activity?.finish()
            dismiss()
        }
    }

    // ===================== INTERNAL HELPERS =====================

    /**
     * Applies fully transparent and expanded background styling
     * for the bottom sheet.
     */
    private fun applyTransparentBackground(sheet: BottomSheetDialogFragment) {
        // The design_bottom_sheet view only exists once the dialog is shown, so styling waits for
        // the show listener; with no dialog nothing is styled.
        sheet.dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener { dialogInterface ->
                makeBackgroundTransparent(sheetDialog, sheet, dialogInterface)
            }
        }
    }

    /**
     * Makes the bottom sheet background transparent and expanded by default.
     */
    private fun makeBackgroundTransparent(
        dialog: Dialog,
        sheet: BottomSheetDialogFragment,
        di: DialogInterface
    ) {
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet)

        // Set the background of the inner design_bottom_sheet view to transparent.
        bottomSheet?.setBackgroundResource(android.R.color.transparent)

        val behavior = BottomSheetBehavior.from(bottomSheet!!).apply {
            // Opens at full height instead of stopping at the peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Set window background color
        sheet.dialog?.window?.run {
            // The window gets its own background after the inner sheet is cleared.
            setBackgroundDrawableResource(R.color.sheet_background)
        }
    }

}
