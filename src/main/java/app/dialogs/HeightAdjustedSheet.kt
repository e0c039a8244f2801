/*
 * Shows a bottom sheet with a themed title, message, icon and one action button, and fits its
 * height to the window once the dialog appears. onViewCreated themes the views and registers a
 * show listener. When the dialog is shown, configureSheetOnShow reads availableHeight, then sizes,
 * expands and restyles the inner sheet view. The button closes the sheet and then calls the
 * ActionListener passed to setActionListener, if one was set.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import res.R

import app.security.AppUiHelper
import app.state.AppState

import ui.binding.HeightAdjustedBinding

/**
 * HeightAdjustedSheet.kt
 *
 * Bottom sheet with dynamic height (available screen height minus 500px),
 * themed icon, title, message, and a single action button.
 */
class HeightAdjustedSheet(
    private val appFlag: String
) : BottomSheetDialogFragment() {

    private var _binding: HeightAdjustedBinding? = null
    private val binding get() = _binding!!

    /**
     * Stays null until setActionListener is called; in that case the button only dismisses the
     * sheet.
     */
    private var listener: ActionListener? = null

    // ===================== LIFECYCLE =====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HeightAdjustedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This only registers a show listener. The sheet is sized later, once the dialog is shown
        // and its design_bottom_sheet view exists.
        applyTransparentBackground(this)

        // --- Apply themed colors ---
        AppUiHelper.setTextColorPrimary(binding.titleText,   AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.messageText, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.iconImage, AppState.appName, requireContext())
        AppUiHelper.setBackgroundByApp(binding.actionButton, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(binding.actionButton,  AppState.appName, requireContext())

        // --- Action button ---
        binding.actionButton.setOnClickListener {
            // The sheet is dismissed before the callback runs, so the listener is called after the
            // close has been requested.
            dismiss()
            listener?.onAction()
        }
    }

    // ===================== PUBLIC API =====================

    fun setActionListener(itemClickListener: ActionListener) {
        this.listener = itemClickListener
    }

    interface ActionListener {
        fun onAction()
    }

    // ===================== INTERNAL HELPERS =====================

    /**
     * Calculates the usable screen height, excluding system bars.
     */
    private val availableHeight: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Needs the fragment's context to be an Activity; the !! throws if the fragment is
            // detached.
            val windowMetrics = (context as Activity?)!!.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            // Example: a window 2400 px tall with an 80 px top bar and a 120 px bottom bar gives
            // 2200. The insets are subtracted even while the bars are hidden.
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            // Deprecated: DisplayMetrics for compatibility with OS < R.
            val dm = DisplayMetrics()
            @Suppress("DEPRECATION")
            (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(dm)
            // Below R, heightPixels is returned as is, with no system-bar insets subtracted here.
            dm.heightPixels
        }

    /**
     * Applies a transparent background and dynamic height to the bottom sheet.
     */
    fun applyTransparentBackground(sheet: BottomSheetDialogFragment) {
        // A Dialog holds only one show listener, so calling this again replaces the earlier one.
        sheet.dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener { dialogInterface ->
                configureSheetOnShow(sheetDialog, this, sheet, dialogInterface)
            }
        }
    }

    /**
     * Sets the bottom sheet height to the available screen height - 500px,
     * expands it and applies a custom window background.
     */
    private fun configureSheetOnShow(
        dialog: Dialog,
        host: HeightAdjustedSheet,
        sheet: BottomSheetDialogFragment,
        dialogInterface: DialogInterface
    ) {
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundResource(android.R.color.transparent)

        // The !! assumes the Material dialog layout contains design_bottom_sheet.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)

        val layoutParams = bottomSheet.layoutParams
        // Continuing the example, 2200 − 500 gives a 1700 px sheet. The 500 is raw pixels, not dp,
        // so the gap has the same pixel count on every screen density.
        val sheetHeight = host.availableHeight - 500
        layoutParams?.height = sheetHeight
        // Assigning layoutParams back makes the view lay out again with the new height.
        bottomSheet.layoutParams = layoutParams

        // Expanding after sizing shows the whole fixed-height sheet at once.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Set the window background
        sheet.dialog?.window?.setBackgroundDrawableResource(R.color.sheet_background)
    }
}
