/*
 * Shows a bottom sheet with a message built from the given email address and three buttons. Close
 * only dismisses; primary and secondary dismiss and then notify an EmailListener. All three share
 * this fragment as click handler, and onClick tells them apart by comparing the clicked view with
 * the binding's views. Only the secondary button is themed by AppState.appName, and the sheet
 * closes itself on pause.
 */
package app.dialogs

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
import ui.binding.EmailSheetBinding

class EmailSheet(
    private val email: String
) : BottomSheetDialogFragment(), View.OnClickListener {

    interface EmailListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    private var listener: EmailListener? = null

    private var binding: EmailSheetBinding? = null
    private val requireBinding get() = binding!!

    fun setListener(listener: EmailListener) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        // Views are compared by equality against the bound instances; any other view, or null,
        // matches no branch.
        when (v) {

            requireBinding.closeButton -> {
                dismiss()
            }

            requireBinding.primaryButton -> {
                // dismiss runs before the callback, so the listener acts with the sheet already
                // closing.
                dismiss()
                listener?.onPrimaryAction()
            }

            requireBinding.secondaryButton -> {
                dismiss()
                listener?.onSecondaryAction()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EmailSheetBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Closes the sheet whenever the fragment pauses, such as when the app goes to the
        // background.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachShowListener()
        // The email is substituted into the email_message_format string.
        requireBinding.messageText.text=getString(StringRes.email_message_format,email)
        AppUiHelper.setBackgroundByApp(requireBinding.secondaryButton,AppState.appName,requireContext())
        AppUiHelper.setTextColorByApp(requireBinding.secondaryButton,AppState.appName,requireContext())
        requireBinding.closeButton.setOnClickListener(this)
        requireBinding.primaryButton.setOnClickListener(this)
        requireBinding.secondaryButton.setOnClickListener(this)
    }
    // Make the bottom sheet background transparent and expand it
    fun BottomSheetDialogFragment.attachShowListener() {
        dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener {
                // On show, the container is made transparent and expanded; the !! here and on
                // dialog below throw if either is null at that point.
                val bottomSheet = sheetDialog.findViewById<View>(IdRes.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                this.dialog!!.window?.setBackgroundDrawableResource(ColorRes.semi_transparent)
            }
        }
    }
}
