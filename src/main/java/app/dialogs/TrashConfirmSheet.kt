/*
 * Shows a confirm/cancel bottom sheet whose primary and secondary buttons call onConfirm and
 * onCancel on a ConfirmListener set through setClickListener. appFlag and title live in the
 * fragment arguments and are read back through getters, so they survive re-creation, while the
 * listener is a plain field and does not. The buttons never dismiss the sheet themselves; that is
 * left to the listener. On show, the sheet is expanded and given a height derived from the usable
 * screen height.
 */
package app.dialogs

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.os.bundleOf
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.ColorRes
import res.IdRes
import ui.binding.DialogButtonsBinding

/**
 * Confirm/cancel sheet. An empty title keeps the title text set in the layout. A sheet re-created
 * by the system has lost its listener and closes itself.
 */
class TrashConfirmSheet() : BottomSheetDialogFragment() {
    /**
     * Each read calls requireArguments, which throws if no arguments were set; a missing key
     * yields an empty string.
     */
    private val appFlag: String get() = requireArguments().getString(APP_FLAG).orEmpty()
    private val title: String get() = requireArguments().getString(TITLE).orEmpty()

    /**
     * Stores both values in the arguments bundle; the default empty title keeps the layout's
     * title.
     */
    constructor(appFlag: String, title: String = "") : this() {
        arguments = bundleOf(APP_FLAG to appFlag, TITLE to title)
    }

    private var _binding: DialogButtonsBinding? = null
    private val binding get() = _binding!!

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Not saved with the fragment state, so it is null after the system re-creates the sheet.
     */
    private var listener: ConfirmListener? = null
    fun setClickListener(itemClickListener: ConfirmListener) {
        listener = itemClickListener
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closes only a re-created sheet without a listener; a fresh sheet without a listener
        // stays open with buttons that do nothing.
        if (savedInstanceState != null && listener == null) dismiss()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOnShowListener(this)

        if(title.isNotEmpty()) {
            binding.titleText.setText(title)
        }

        // The primary button follows AppState.appName, while the title and logo tint below follow
        // the appFlag argument.
        AppUiHelper.setBackgroundByApp(binding.primaryButton, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(binding.primaryButton, AppState.appName, requireContext())

        AppUiHelper.setTextColorPrimary(binding.titleText, appFlag, requireContext())
        AppUiHelper.setIconTint(binding.logoImage, appFlag, requireContext())

        binding.primaryButton.setOnClickListener {
            // The sheet stays open after either button; the listener must dismiss it if needed.
            listener?.onConfirm()
        }

        binding.secondaryButton.setOnClickListener {
            listener?.onCancel()
        }
    }

    fun setupOnShowListener(bottomSheetDialogFragment: BottomSheetDialogFragment) {
        val dialog = bottomSheetDialogFragment.dialog
        if (dialog != null) {
            dialog.setOnShowListener { _ ->
                val sheetInternal: View = dialog.findViewById(IdRes.design_bottom_sheet)!!
                sheetInternal.setBackgroundResource(android.R.color.transparent)
                val bottomSheetBehaviour = BottomSheetBehavior.from(sheetInternal)
                val layoutParams = sheetInternal.layoutParams
                // Sheet height: usable screen height minus a fixed 500px offset
                val computedHeight = computeSheetHeight()
                // With 2272 px usable height, the sheet gets 1772 px.
                val targetHeight = computedHeight - 500
                // The height is changed only when the view already has layout params.
                if (layoutParams != null) {
                    layoutParams.height = targetHeight
                }

                // Assigning the params back makes the view request a new layout with the changed
                // height.
                sheetInternal.layoutParams = layoutParams

                bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetDialogFragment.dialog?.window
                    ?.setBackgroundDrawableResource(ColorRes.dialogBackground)
            }
        }
    }

    /**
     * From API 30, the current window bounds minus the top and bottom system-bar insets, counted
     * even while the bars are hidden; for example 2400 − 80 − 48 gives 2272. Older versions use
     * the default display's heightPixels. Both paths cast context to Activity and throw if it is
     * null.
     */
    private fun computeSheetHeight(): Int {
        val height: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm = (context as Activity?)!!.windowManager
            val metrics = wm.currentWindowMetrics // API 30+
            val insets = metrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            height = metrics.bounds.height() - insets.top - insets.bottom
        } else {
            val metrics = android.util.DisplayMetrics()
            val wm = (context as Activity?)!!.windowManager
            wm.defaultDisplay.getMetrics(metrics)
            height = metrics.heightPixels // fallback for older devices
        }
        return height
    }

    companion object {
        /**
         * Keys for the arguments bundle written by the secondary constructor and read by the
         * getters.
         */
        private const val APP_FLAG = "appFlag"
        private const val TITLE = "title"
    }
}
