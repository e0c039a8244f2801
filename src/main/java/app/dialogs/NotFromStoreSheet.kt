/*
 * Shows a bottom sheet whose title and message depend on notFromAppStore, with text colours and
 * icon tint taken from AppState.appName. When the dialog appears, the sheet is stretched to the
 * display height, expanded and made non-cancelable. After that, back presses and outside taps do
 * not close it, and within this class only onPause dismisses it.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.ColorRes
import res.IdRes
import res.StringRes
import ui.binding.NotFromStoreBinding

class NotFromStoreSheet(private val notFromAppStore: Boolean) : BottomSheetDialogFragment() {
    /**
     * The binding is inflated on first access, in onCreateView, with the fragment's own
     * layoutInflater and no parent.
     */
    private val binding: NotFromStoreBinding by lazy {
        NotFromStoreBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet(this)

        AppUiHelper.setTextColorPrimary(
            binding.titleText,
            AppState.appName,
            requireContext()
        )
        AppUiHelper.setTextColorPrimary(
            binding.messageText,
            AppState.appName,
            requireContext()
        )

        AppUiHelper.setIconTint(
            binding.iconImage,
            AppState.appName,
            requireContext()
        )

        // A value of true picks the not-from-store strings, and false picks the from-store ones.
        if (notFromAppStore) {
            binding.titleText.text = getString(StringRes.not_from_store_title)
            binding.messageText.text = getString(StringRes.not_from_store_message)
        } else {
            binding.titleText.text = getString(StringRes.from_store_title)
            binding.messageText.text = getString(StringRes.from_store_message)
        }
    }

    fun setupBottomSheet(sheet: BottomSheetDialogFragment) {
        val dialog = sheet.dialog
        dialog?.setOnShowListener { onDialogShow(dialog, sheet, it) }


    }

    private fun onDialogShow(
        dialog: Dialog,
        sheet: BottomSheetDialogFragment,
        it: DialogInterface
    ) {


        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParam = bottomSheet.layoutParams
        var screenHeight = getScreenHeight()
        // A display that reports 2400 pixels of height gives the sheet a layout height of 2400
        // pixels.
        layoutParam?.height = screenHeight
        bottomSheet.setLayoutParams(layoutParam)

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Once this is set, only a dismiss from code closes the dialog.
        sheet.setCancelable(false)
        val window = sheet.dialog?.window
        window?.setBackgroundDrawableResource(ColorRes.transparent)

    }

    private fun getScreenHeight(): Int {
        var displaymetrics = DisplayMetrics()
        // The cast throws ClassCastException if the fragment's context is not an Activity.
        var windowManager = (getContext() as Activity).windowManager
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        var height = displaymetrics.heightPixels
        return height

    }

}
