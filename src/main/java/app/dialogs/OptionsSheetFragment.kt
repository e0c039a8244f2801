/*
 * Shows a bottom-sheet dialog with a single button that closes it when tapped. onViewCreated tints
 * the button, icon and text through AppUiHelper according to AppState.appName. It also registers a
 * show listener; when the dialog appears, that listener makes the sheet transparent, sets its
 * height to the usable window height minus 500 pixels, and forces it fully expanded. The view
 * binding is stored in a nullable field that onCreateView fills and the non-null accessor reads
 * afterwards.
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
import android.view.WindowMetrics
import app.R
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.ButtonItemBinding

class OptionsSheetFragment (private val appFlag: String) : BottomSheetDialogFragment() {

    private var _binding: ButtonItemBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    /**
     * On API 30 and above, takes the window bounds height minus the top and bottom system-bar
     * insets: bounds of 2400 with insets of 100 and 50 give 2250. Older versions use the display's
     * pixel height instead. Casting the context to Activity means the fragment must be attached.
     */
    private fun getAvailableHeight(): Int {
        val displayHeight: Int

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val activity = (context as Activity?)!!
            val windowMetrics: WindowMetrics = activity.windowManager.currentWindowMetrics

            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            displayHeight =
                windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            val activity = (context as Activity?)!!

            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            displayHeight = displayMetrics.heightPixels
        }
        return displayHeight
    }

    private fun onCloseClick (dialog: OptionsSheetFragment, it: View) {
        dialog.dismiss()
    }

    // Expands the sheet to the available height minus a fixed margin and makes its background transparent
    private fun configureBottomSheet(dialog: Dialog, this_: OptionsSheetFragment, sheet: BottomSheetDialogFragment, it: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // Throws if the dialog has no design_bottom_sheet view.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        // With 2250 available, the sheet is set to 1750 pixels tall.
        val availableHeight = this_.getAvailableHeight() - 500
        layoutParams?.height = availableHeight
        // Reassigning layoutParams makes the view apply the new height.
        bottomSheet.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Clears the dialog window's background as well as the sheet view's.
        sheet.dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    /**
     * Sets no listener when dialog is null. The listener runs each time the dialog is shown.
     */
    fun BottomSheetDialogFragment.setupShowListener() {
        val dialog = dialog
        dialog?.setOnShowListener {
            configureBottomSheet(dialog, this@OptionsSheetFragment, this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ButtonItemBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here because the dialog already exists at this point but is not shown until
        // onStart.
        setupShowListener()
        AppUiHelper.setBackgroundByApp(binding.button, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(binding.button, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.imageView, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.textView, AppState.appName, requireContext())

        binding.button.setOnClickListener {
            onCloseClick(this, it)
        }
    }
}
