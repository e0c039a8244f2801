/*
 * Shows a one-button bottom sheet and reports the user's acknowledgement to an optional
 * InfoListener. AppUiHelper styles the title, subtitle, icon and button from AppState.appName. The
 * OK button and a cancel by back press or outside tap both end in onConfirm, so setListener must
 * be called before the user acts; with no listener the callback is dropped. When the dialog is
 * shown, makeSheetTransparent expands the sheet and clears the container and window backgrounds.
 * The sheet dismisses itself whenever the fragment pauses.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.R

import ui.binding.InfoDialogBinding

import app.security.AppUiHelper
import app.state.AppState

class InfoDialog(private val appFlag: String) : BottomSheetDialogFragment() {
    private var listener: InfoListener? = null
    /**
     * Inflated from the fragment's own layoutInflater, with no parent, on first access. The same
     * binding is then returned for every later read in this instance.
     */
    private val bindingLazy by lazy { InfoDialogBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()

        val okButton = binding.content.findViewById<AppCompatTextView>(R.id.btnPositive)
        val icon =  binding.content.findViewById<ImageView>(R.id.iconOne)
        val title =  binding.content.findViewById<TextView>(R.id.titleOne)
        val subTitle =  binding.content.findViewById<TextView>(R.id.subtitle)
        AppUiHelper.setTextColorPrimary(title, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(subTitle, AppState.appName, requireContext())
        AppUiHelper.setIconTint(icon, AppState.appName, requireContext())

        val appName = AppState.appName
        AppUiHelper.setBackgroundByApp(okButton, appName, requireContext())
        val appName1 = AppState.appName
        AppUiHelper.setTextColorByApp(okButton, appName1, requireContext())

        // The close icon is hidden, so inside the sheet only the OK button closes it.
        binding.content.findViewById<ImageView>(R.id.closeBtn).setVisibility(View.GONE)
        okButton.setOnClickListener { onCloseClick(it) }
    }

    override fun onPause() {
        super.onPause()
        dismiss() // dismiss automatically when activity backgrounds
    }

    /**
     * Dismisses first and then notifies, so the listener runs while the sheet is already closing.
     * With no listener set, nothing is reported.
     */
    private fun onCloseClick(v : View?) {
        dismiss()
        listener?.onConfirm()
    }

    interface InfoListener{
        fun onConfirm()
    }

    fun setListener(itemClickListener: InfoListener){
        this.listener = itemClickListener
    }

    // Once the dialog is shown, expand the sheet and clear its backgrounds
    fun BottomSheetDialogFragment.setTransparentBackground() {
        // The dialog already exists here because a DialogFragment builds it before its view.
        // Inside the lambda, this is the extension receiver, which is this fragment. Setting the
        // show listener replaces any earlier one on the same dialog.
        dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener { dialogInterface ->
                makeSheetTransparent(sheetDialog, this, dialogInterface)
            }
        }
    }

    private fun makeSheetTransparent(sheetDialog: Dialog, fragment: BottomSheetDialogFragment, dialog: DialogInterface) {
        val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // design_bottom_sheet is the container id used by the Material bottom sheet dialog. If it
        // is not found, the !! throws a NullPointerException, and from() needs the view to carry a
        // BottomSheetBehavior.
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED

        fragment.dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling reports the same onConfirm as the OK button, so the receiver cannot tell the
        // two apart.
        listener?.onConfirm()
    }

}
