/*
 * Shows a bottom sheet that confirms a delete, using two panels in one layout: an option panel
 * (linearLayout3) and an alert panel (alertLayout). onViewCreated picks the starting panel from
 * showOnlyDeleteAlert, themes texts and icons through AppUiHelper, and wires each tap to a private
 * handler. Tapping linearLayout1 switches to the alert panel, whose Delete button reports
 * onDelete, while linearLayout2 reports onOptionSelected with whichSelection. Each reporting
 * handler dismisses the sheet before calling the listener, and setActionListener must be called
 * before a tap for any callback to arrive.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ui.binding.CustomAlertBinding2
import app.res.ColorRes
import app.res.IdRes
import app.res.StringRes
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeleteConfirmSheet(
    private val whichSelection:String,
    private val appFlag: String,
    private var showOnlyDeleteAlert: Boolean = false,
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read with !! everywhere else, so any access before the view is
     * created throws.
     */
    private var binding: CustomAlertBinding2? = null

   override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomAlertBinding2.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Dismissing on pause means the sheet never survives the host leaving the foreground; it must
     * be shown again afterwards.
     */
    override fun onPause() { super.onPause(); this.dismiss() }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This only registers a show listener; styling the sheet container waits until the dialog
        // is actually shown.
        setTransparentBackground(this)

        // Both buttons sit inside alertLayout, so they are looked up in it by id rather than
        // through binding fields.
        val button1 = binding!!.alertLayout.findViewById<AppCompatTextView>(IdRes.textView4)
        val button2 = binding!!.alertLayout.findViewById<AppCompatTextView>(IdRes.textView5)

        // True opens straight on the alert panel; false opens on the option panel, from which
        // linearLayout1 reaches the alert panel.
        if (showOnlyDeleteAlert) {
            binding!!.linearLayout3.visibility = View.GONE
            binding!!.alertLayout.visibility = View.VISIBLE
        } else {
            binding!!.linearLayout3.visibility = View.VISIBLE
            binding!!.alertLayout.visibility = View.GONE
        }

        AppUiHelper.setBackgroundByApp(button1, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(button1, AppState.appName, requireContext())

        AppUiHelper.setTextColorPrimary(binding!!.textView3, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding!!.textView2, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding!!.textView1, AppState.appName, requireContext())

        AppUiHelper.setIconTint(binding!!.imageView2, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding!!.imageView1, AppState.appName, requireContext())


        // Only the exact value "ahv_option" selects the ahv wording; every other whichSelection
        // gets the generic delete text, and the alert message below follows the same rule.
        binding!!.textView3.text = if (whichSelection == "ahv_option")
            resources.getString(StringRes.delete_ahv_option) else resources.getString(StringRes.delete_option)

        binding!!.linearLayout2.setOnClickListener { v -> onConfirmClick(this, v) }

        binding!!.linearLayout1.setOnClickListener { v -> showAlertPanel(this, v) }

        binding!!.alertLayout.findViewById<TextView>(IdRes.textView21).text =
            if (whichSelection == "ahv_option") {
                resources.getString(StringRes.delete_ahv_alert_message)
            } else {
                resources.getString(StringRes.delete_alert_message)
            }

        binding!!.alertLayout.findViewById<ImageView>(IdRes.iv_close_sheet).setOnClickListener { v -> onDismissClick(this, v) }

        button2.text = getString(StringRes.cancel)

        button2.setOnClickListener { v -> onDismissAltClick(this, v) }

        button1.text = getString(StringRes.delete)

        button1.setOnClickListener { v -> onDeleteOptionClick(this, v) }
    }

    private fun getBinding(): CustomAlertBinding2 { return binding!!  }

    interface DeleteListener { fun onDelete(value: String); fun onOptionSelected(value: String) }

    /**
     * Stays null until setActionListener is called; the handlers use ?. so a tap without a
     * listener only dismisses.
     */
    private var listener: DeleteListener? = null

    fun setActionListener(itemClickListener: DeleteListener) { this.listener = itemClickListener }

    fun setTransparentBackground(fragment: BottomSheetDialogFragment) {
        fragment.dialog?.apply {
            setOnShowListener { dialogInterface ->
                applyTransparentSheet(this, fragment, dialogInterface)
            }
        }
    }

    /**
     * Runs from the show listener, when the Material container exists; !! makes a missing
     * container throw before the behaviour is set. Forcing STATE_EXPANDED opens the sheet at full
     * height rather than its collapsed peek.
     */
    private fun applyTransparentSheet(
        dialog: Dialog,
        fragment: BottomSheetDialogFragment,
        dialogInterface: DialogInterface
    ) {
        // 取出 BottomSheet 内置容器
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent) // 设置透明背景

        // 确保 BottomSheet 展开
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        fragment.dialog?.window?.setBackgroundDrawableResource(ColorRes.sheet_window_background)
    }

    /**
     * Dismisses before notifying, and passes whichSelection back unchanged so the listener knows
     * which option was chosen.
     */
    private fun onConfirmClick(sheet: DeleteConfirmSheet, view: View){
        sheet.dismiss()
        sheet.listener?.onOptionSelected(sheet.whichSelection)
    }

    private fun showAlertPanel(sheet: DeleteConfirmSheet, view: View){
        sheet.getBinding().linearLayout3.visibility = View.GONE
        sheet.getBinding().alertLayout.visibility = View.VISIBLE
    }

    /**
     * After dismissing, resets to the option panel only when the sheet started there; with
     * showOnlyDeleteAlert true the alert panel is left as it is.
     */
    private fun onDismissClick(sheet: DeleteConfirmSheet, view: View){
        sheet.dismiss()

        if (!sheet.showOnlyDeleteAlert) {
            sheet.getBinding().linearLayout3.visibility = View.VISIBLE
            sheet.getBinding().alertLayout.visibility = View.GONE
        }
    }

    /**
     * Same steps as onDismissClick, wired to the Cancel button instead of the close icon.
     */
    private fun onDismissAltClick(sheet: DeleteConfirmSheet, view: View){
        sheet.dismiss()

        if (!sheet.showOnlyDeleteAlert) {
            sheet.getBinding().linearLayout3.visibility = View.VISIBLE
            sheet.getBinding().alertLayout.visibility = View.GONE
        }
    }

    /**
     * Sends a fixed string to onDelete rather than whichSelection, so the listener must tell the
     * target apart from its own state.
     */
    private fun onDeleteOptionClick(sheet: DeleteConfirmSheet, view: View){
        sheet.dismiss()
        sheet.listener?.onDelete("delelte")
    }
}
