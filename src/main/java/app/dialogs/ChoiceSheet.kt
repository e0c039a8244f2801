/*
 * Shows a bottom sheet with a choice layout and reports the tap through callback as an integer.
 * onConfirmClick reports 1 and onDismissClick reports 0, while the close icon dismisses without
 * calling back. Styling at show time expands the sheet fully and clears its container background,
 * and pausing the fragment closes it.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.res.ColorRes
import app.res.IdRes
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.ChoiceSheetBinding

/**
 * callback is called at most once per button tap and never for the close icon.
 */
class ChoiceSheet(private val appFlag: String, private val callback: (Int) -> Unit) :
    BottomSheetDialogFragment() {

    private var _binding: ChoiceSheetBinding? = null


    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding
        get() = _binding!!

    /**
     * onViewCreated installs this show listener before the dialog appears, so
     * applyTransparentStyle can find the sheet container.
     */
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
        _binding = ChoiceSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Because the sheet dismisses on pause, leaving the screen drops the choice without any
     * callback.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeTransparentOnShow()

        val textViewBack = binding.choiceLayout.findViewById<AppCompatTextView>(IdRes.backButton)
        val confirmBtn = binding.choiceLayout.findViewById<AppCompatTextView>(IdRes.confirmButton)

        AppUiHelper.setBackgroundByApp(confirmBtn, AppState.appName, requireContext())

        AppUiHelper.setTextColorByApp(confirmBtn, AppState.appName, requireContext())


        binding.choiceLayout.findViewById<ImageView>(IdRes.closeButton).setOnClickListener {
            onCancelClick(it)
        }

        textViewBack.setOnClickListener {
            onConfirmClick(it)
        }

        confirmBtn.setOnClickListener {
            onDismissClick(it)
        }

    }

    /**
     * Closes without calling callback, so the caller receives neither 1 nor 0.
     */
    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * Reports 1 before dismissing. onDismissClick below does the reverse: it dismisses first and
     * then reports 0.
     */
    private fun onConfirmClick(v: View) {
        callback(1)
        dismiss()
    }

    private fun onDismissClick(v: View) {
        dismiss()
        callback(0)
    }

}
