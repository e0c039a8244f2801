/*
 * Shows a help bottom sheet with a per-app themed OK button. Back and close only dismiss it, the
 * help row opens a localized support article, and OK dismisses the sheet and then notifies an
 * optional ClickListener. Once the dialog is shown, a show listener makes the sheet transparent
 * and fully expanded. The sheet also closes itself whenever the fragment pauses.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.R
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.CustomAlertBinding3

class HelpDialog(private val appFlag: String) : BottomSheetDialogFragment() {

    private var _binding: CustomAlertBinding3? = null
    /**
     * Non-null view of the binding; it throws if read before onCreateView has run.
     */
    private val binding get() = _binding!!

    private var listener: ClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CustomAlertBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause means the sheet is already gone when the user comes back from
        // another screen.
        this.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()

        // OK is looked up once because it is both themed from AppState and wired to a click
        // handler below.
        val actionOK = binding.alertLayout.findViewById<AppCompatTextView>(R.id.action_ok)

        AppUiHelper.setBackgroundByApp(actionOK, AppState.getAppName(), requireContext())
        AppUiHelper.setTextColorByApp(actionOK, AppState.getAppName(), requireContext())

        binding.alertLayout.findViewById<ImageView>(R.id.action_back).setOnClickListener(this::onBackClick)
        binding.alertLayout.findViewById<AppCompatTextView>(R.id.action_close).setOnClickListener(this::onCloseClick)
        binding.alertLayout.findViewById<LinearLayout>(R.id.layout_help).setOnClickListener(this::onHelpClick)
        actionOK.setOnClickListener(this::onActionClick)
    }

    private fun onBackClick(view: View){
        this.dismiss()
    }

    private fun onCloseClick(view: View){
        this.dismiss()
    }

    private fun onHelpClick(view: View){
        openSupportPage()
    }

    private fun onActionClick(view: View){
        // Dismisses before notifying; with no listener set, the click only closes the sheet.
        this.dismiss()
        listener?.onAction()
    }

    fun setItemClickListener(itemClickListener: ClickListener) {
        listener = itemClickListener
    }

    /**
     * Interface for callback method
     */
    interface ClickListener {
        fun onAction()
    }

    //Method for supporting page
    private fun openSupportPage() {
        // Matched case-insensitively against en, fr, de and it. Any other code matches no branch,
        // so the help row does nothing in those languages.
        val language = LibUtilities.getDefaultLanguageCode()
        when {
            language.equals("en", true) -> LibUtilities.openUrl(requireContext(),"https://support.helpdesk.example/hc/en-ch/articles/4417867678738")
            language.equals("fr", true) -> LibUtilities.openUrl(requireContext(),"https://support.helpdesk.example/hc/fr-ch/articles/4417867678738")
            language.equals("de", true) -> LibUtilities.openUrl(requireContext(),"https://support.helpdesk.example/hc/de/articles/4417867678738")
            language.equals("it", true) -> LibUtilities.openUrl(requireContext(),"https://support.helpdesk.example/hc/it-ch/articles/4417867678738")
        }
    }

    /*--------------------------------------------------------------------*/

    // Makes the sheet background transparent and opens it expanded once shown
    fun BottomSheetDialogFragment.setTransparentBackground() {
        // Setup waits for the show event so the sheet container can be found. It replaces any show
        // listener set earlier on this dialog.
        dialog?.apply {
            setOnShowListener { di ->
                setupBottomSheet(this, this@setTransparentBackground, di)
            }
        }
    }

    private fun setupBottomSheet(dialog: Dialog, fragment: BottomSheetDialogFragment, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // The !! throws if the dialog has no design_bottom_sheet view. STATE_EXPANDED opens the
        // sheet at full height instead of its peek height.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The window behind the now transparent sheet gets the bottomsheet_background color.
        fragment.dialog?.window?.setBackgroundDrawableResource(R.color.bottomsheet_background)
    }
}
