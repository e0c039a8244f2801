/*
 * Presents a bottom sheet with a title, subtitle, icon and two buttons, colored per app, and
 * reports which button was tapped to an optional listener. Unlike the confirm sheet, it stays
 * cancelable, so a back press or an outside tap closes it with no callback. Colors come from two
 * sources: AppState.appName for the texts, the icon and the secondary button, and the appFlag
 * given at construction for the primary button. onCreateView must run before onViewCreated because
 * the binding is a lateinit field filled there.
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

import ui.binding.AccessOptionsBinding

import app.security.AppUiHelper
import app.state.AppState

class AccessOptionsDialog(
    private val appFlag: String
) : BottomSheetDialogFragment() {

    interface AccessOptionsListener {
        fun onPrimary()
        fun onSecondary()
    }

    private var listener: AccessOptionsListener? = null
    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccessOptionsBinding

    fun setItemClickListener(itemClickListener: AccessOptionsListener) {
        listener = itemClickListener
    }

    /**
     * Registers a show listener so the expansion and backgrounds are applied when the sheet
     * appears. Nothing happens if the fragment has no dialog yet.
     */
    fun setTransparentOnShow(sheet: BottomSheetDialogFragment) {
        sheet.dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener {
                val bottomSheet =
                    sheetDialog.findViewById<View>(IdRes.design_bottom_sheet)

                bottomSheet?.setBackgroundResource(android.R.color.transparent)

                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = 3 // STATE_EXPANDED

                // Window background for the sheet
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
        binding = AccessOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Any pause, such as the app moving to the background, closes the sheet.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentOnShow(this@AccessOptionsDialog)

        // Use primary text colors
        AppUiHelper.setTextColorPrimary(binding.titleText, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.subtitleText, AppState.appName, requireContext())

        AppUiHelper.setIconTint(binding.icon, AppState.appName, requireContext())

        val secondaryButton = binding.secondaryButton
        val primaryButton = binding.primaryButton

        // Secondary button colors by app
        AppUiHelper.setBackgroundByApp(secondaryButton, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(secondaryButton, AppState.appName, requireContext())

        // Primary button colors by app flag
        AppUiHelper.setButtonBackground(primaryButton, appFlag, requireContext())
        AppUiHelper.setSecondaryTextColor(primaryButton, appFlag, requireContext())

        // Here the listener is called before dismiss, the reverse of the confirm sheet's order.
        binding.secondaryButton.setOnClickListener {
            listener?.onSecondary()
            dismiss()
        }

        binding.primaryButton.setOnClickListener {
            listener?.onPrimary()
            dismiss()
        }
    }
}
