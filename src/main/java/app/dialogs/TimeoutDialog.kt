/*
 * Reports an API call timeout in a bottom sheet and offers retry, a jump to the system Settings
 * screen, or closing. The constructor flag picks client or server wording, and the server case
 * also clears the negative button text. Only retry reaches the optional TimeoutListener; close,
 * Settings and a cancel by back press or outside tap report nothing. The sheet expands with
 * transparent backgrounds once shown and dismisses itself on pause.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.R

import ui.binding.AlertLayoutBinding

import app.security.AppUiHelper
import app.state.AppState

/**
 * These are file-private, so callers must pass the same strings as timeoutFlag. Any other value
 * leaves the layout's own title and subtitle unchanged.
 */
private const val INFO_DIALOG_TYPE_CLIENT_API_CALL_TIMEOUT = "client_api_call_timeout"
private const val INFO_DIALOG_TYPE_SERVER_API_CALL_TIMEOUT = "server_api_call_timeout"

class TimeoutDialog(private val timeoutFlag: String) : BottomSheetDialogFragment() {
    private var listener: TimeoutListener? = null
    private var _binding: AlertLayoutBinding? = null

    /**
     * Non-null view onto _binding. It throws a NullPointerException if read before onCreateView
     * assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AlertLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        val okButton = binding.alertLayout.findViewById<AppCompatTextView>(R.id.btnPositive)
        val appName = AppState.appName
        // The retry button's background and text colour come from AppUiHelper, based on the
        // current AppState.appName.
        AppUiHelper.setBackgroundByApp(okButton, appName, requireContext())
        val appName1 = AppState.appName
        AppUiHelper.setTextColorByApp(okButton, appName1, requireContext())

        // Set title and subtitle based on timeout type
        if (timeoutFlag == INFO_DIALOG_TYPE_CLIENT_API_CALL_TIMEOUT) {
            binding.alertLayout.setTitle(getString(R.string.client_timeout_title))
            binding.alertLayout.setSubTitle(getString(R.string.client_timeout_message))
        } else if (timeoutFlag == INFO_DIALOG_TYPE_SERVER_API_CALL_TIMEOUT) {
            binding.alertLayout.setTitle(getString(R.string.server_timeout_title))
            binding.alertLayout.setSubTitle(getString(R.string.server_timeout_message))
            // Only the server variant clears the negative button text. The client variant keeps
            // the layout's default label there.
            binding.alertLayout.setNegativeBtnText("")
        }
        binding.alertLayout.findViewById<ImageView>(R.id.closeBtn).setOnClickListener { onCloseClick(it) }
        // btnNegative leads to the system Settings, while the close icon only dismisses.
        binding.alertLayout.findViewById<AppCompatTextView>(R.id.btnNegative).setOnClickListener { onSettingsClick(it) }
        okButton.setOnClickListener { onRetryClick(it) }
    }

    override fun onPause() {
        super.onPause()
        dismiss() // dismiss automatically when activity backgrounds
    }

    private fun onCloseClick(v : View?) {
        dismiss()
    }

    private fun onSettingsClick(v : View?) {
        dismiss()
        // ACTION_SETTINGS is a standard platform intent, so no extras are needed. The activity is
        // started through this fragment's host.
        startActivity(Intent(Settings.ACTION_SETTINGS)) // This opens main Settings
    }

    private fun onRetryClick(v : View?) {
        dismiss()
        // Retry is the only action reported to the listener; with no listener set, the tap just
        // closes the sheet.
        listener?.onAction()
    }

    interface TimeoutListener{
        fun onAction()
    }

    fun setListener(itemClickListener: TimeoutListener){
        this.listener = itemClickListener
    }

    // Once the dialog is shown, expand the sheet and clear its backgrounds
    fun BottomSheetDialogFragment.setTransparentBackground() {
        // Inside the show-listener lambda, this is the fragment itself, which makeSheetTransparent
        // uses to clear the window background.
        dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener { dialogInterface ->
                makeSheetTransparent(sheetDialog, this, dialogInterface)
            }
        }
    }

    private fun makeSheetTransparent(sheetDialog: Dialog, fragment: BottomSheetDialogFragment, dialog: DialogInterface) {
        val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // A missing design_bottom_sheet makes the !! throw a NullPointerException. from() requires
        // the view to carry a BottomSheetBehavior.
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED

        fragment.dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
