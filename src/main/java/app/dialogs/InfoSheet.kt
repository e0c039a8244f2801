/*
 * Shows a one-button information bottom sheet whose message text is chosen by appFlag.
 * onCreateView inflates the binding. onViewCreated styles the views, sets the message and wires
 * the confirm button. The show listener expands the sheet and clears its container background.
 * Confirming notifies an optional InfoSheetListener and then closes the sheet.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.ColorRes
import app.res.IdRes
import app.res.StringRes
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.InfoSheetBinding

class InfoSheet(private val appFlag: String) :
    BottomSheetDialogFragment() {

    /**
     * Because this is lateinit, reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InfoSheetBinding
    /**
     * Stays null until setCloseListener is called. Until then, confirming only dismisses the
     * sheet.
     */
    private var listener: InfoSheetListener? = null


    fun BottomSheetDialogFragment.makeTransparentOnShow() {
        this.dialog?.apply {
            setOnShowListener { di ->
                applyTransparentStyle(this, this@makeTransparentOnShow, di)
            }
        }
    }

    private fun applyTransparentStyle(dialog: Dialog, sheet: BottomSheetDialogFragment, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)

        val behavior = BottomSheetBehavior.from(bottomSheet!!).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        sheet.dialog?.window?.setBackgroundDrawableResource(ColorRes.dialogBackground)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InfoSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Closing on pause skips onConfirm, so the listener is not told when the sheet closes this
     * way.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeTransparentOnShow()

        AppUiHelper.setTextColorPrimary(binding.messageText, AppState.appName, requireContext())

        AppUiHelper.setIconTint(binding.infoIcon, AppState.appName, requireContext())

        AppUiHelper.setBackgroundByApp(binding.confirmButton, appFlag, requireContext())

        AppUiHelper.setTextColorByApp(binding.confirmButton, appFlag, requireContext())

        // Only "my_life" and "e_post" set a message, each filling StringRes.infoMessage with its
        // own two string arguments. Any other flag leaves the layout's own text.
        when (appFlag) {
            "my_life" -> {
                binding.messageText.text =
                    "${getString(StringRes.infoMessage, getString(StringRes.myLifeFirstArg), getString(StringRes.myLifeSecondArg))}"
            }

            "e_post" -> {
                binding.messageText.text =
                    "${getString(StringRes.infoMessage, getString(StringRes.ePostFirstArg), getString(StringRes.ePostSecondArg))}"
            }
        }

        binding.confirmButton.setOnClickListener {
            onCloseClick(it)
        }

    }

    /**
     * Notifies the listener before dismissing, so onConfirm runs once for each tap of the confirm
     * button.
     */
    private fun onCloseClick(v: View) {
        listener?.onConfirm()
        dismiss()
    }

    /**
     * Replaces any earlier listener. The listener is held only in this instance field.
     */
    fun setCloseListener(closeListener: InfoSheetListener) {
        this.listener = closeListener
    }

    interface InfoSheetListener {

        fun onConfirm()

    }

}
