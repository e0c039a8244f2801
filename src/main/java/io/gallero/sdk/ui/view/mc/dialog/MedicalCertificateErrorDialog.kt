/*
 * Shows a one-button alert dialog whose title, message, button text and colors come from a
 * parcelable config that newInstance stores in the fragment arguments. The hosting activity must
 * implement MedicalCertificateErrorDialogInterface, because onRetry is called on it through an
 * unchecked cast. onRetry runs when the button is pressed, and also when the dialog is cancelled
 * (for example by back or an outside touch) if the button was not pressed first. The confirmed
 * flag links these two paths, so onCancel skips onRetry after a button press.
 */
package io.gallero.sdk.ui.view.mc.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.gallero.sdk.ui.mc.R

class MedicalCertificateErrorDialog : DialogFragment() {
    private var confirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.gallero_sdk_dialog_mc, null, false)
        // The !! throws if the fragment was built without the argument that newInstance adds, so
        // the config is required.
        val config = arguments?.getParcelable<MedicalCertificateErrorDialogConfig>(CONFIGURATION)!!
        val confirmButton = root.findViewById<Button>(R.id.gallero_sdk_view_mc_confirm_button)
        confirmButton.text = config.okButtonText
        confirmButton.setOnClickListener {
            confirmed = true
            (activity as MedicalCertificateErrorDialogInterface).onRetry()
            dismissAllowingStateLoss()
        }
        // Filled style tints the button background with the accent color and uses
        // filledButtonTextColor for the text. Otherwise the button gets a theme ripple background
        // and accent-colored text.
        if (config.isButtonFilled) {
            confirmButton.backgroundTintList = ColorStateList.valueOf(config.accentColor)
            confirmButton.setTextColor(config.filledButtonTextColor)
        } else {
            addRipple(confirmButton)
            confirmButton.setTextColor(config.accentColor)
        }
        return AlertDialog.Builder(root.context)
            .setTitle(config.dialogTitle)
            .setMessage(config.dialogMessage)
            .setView(root)
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!confirmed) (activity as MedicalCertificateErrorDialogInterface).onRetry()
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a drawable resource id, following
     * references because resolveRefs is true, so the unfilled button still shows touch feedback.
     */
    private fun addRipple(target: View) {
        val outValue = TypedValue()
        target.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        target.setBackgroundResource(outValue.resourceId)
    }

    companion object {

        private const val CONFIGURATION = "CONFIGURATION"
        private const val LICENSE_PLATE_RESULT = "LICENSE_PLATE_RESULT"

        /**
         * Arguments set here are kept when the fragment is recreated, so the config is still there
         * after a configuration change.
         */
        internal fun newInstance(configuration: MedicalCertificateErrorDialogConfig): MedicalCertificateErrorDialog {
            val args = Bundle()
            args.putParcelable(CONFIGURATION, configuration)
            val fragment = MedicalCertificateErrorDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
