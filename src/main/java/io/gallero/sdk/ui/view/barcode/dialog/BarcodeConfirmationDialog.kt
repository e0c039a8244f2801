/*
 * Shows a scanned barcode result in an alert dialog and reports the user's choice to the hosting
 * activity, which must implement BarcodeConfirmationDialogInterface. newInstance stores the
 * configuration and result in the fragment arguments, and onCreateDialog reads both back to fill
 * the text, buttons and colours. onCancel reports a rejection only while the confirmed flag is
 * still false.
 */
package io.gallero.sdk.ui.view.barcode.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import barcode2.BarcodeResult as BarcodeScanningResult
import io.gallero.sdk.ui.barcode.R

class BarcodeConfirmationDialog : DialogFragment() {
    /**
     * Only the confirm button sets this, and onCancel checks it before reporting a rejection.
     */
    private var confirmed: Boolean = false

    /**
     * Replaces the view's background with the drawable from the theme's selectableItemBackground,
     * which gives touch feedback.
     */
    private fun addRipple(view: View) {
        val typedValue = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        view.setBackgroundResource(typedValue.resourceId)
    }

    /**
     * A back press or outside touch arrives here, and the cast throws if the activity does not
     * implement the interface.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!confirmed) {
            (activity as BarcodeConfirmationDialogInterface).onBarcodeRejected()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = LayoutInflater.from(context).inflate(R.layout.gallero_sdk_dialog_barcode_normal, null, false)

        // Both arguments are required, so a fragment that was not built through newInstance fails
        // here.
        val scanningResult = (arguments!!.getParcelable<BarcodeScanningResult>(BARCODE_RESULT)!!)
        val configuration = (arguments!!.getParcelable<BarcodeConfirmationDialogConfiguration>(CONFIGURATION)!!)
        view
            .findViewById<TextView>(R.id.gallero_sdk_view_barcode_text)
            .text = when (configuration.dialogTextFormat) {
            // Items are separated by one blank line, and TYPE_AND_CODE prefixes each item with its
            // format name, for example "QR_CODE: abc".
            BarcodeDialogFormat.CODE -> scanningResult.barcodeItems.joinToString(separator = "\n\n") { it.text }
            BarcodeDialogFormat.TYPE_AND_CODE -> scanningResult.barcodeItems.joinToString(separator = "\n\n") { "${it.barcodeFormat.name}: ${it.text}" }
        }

        val retryButton: Button = view.findViewById(R.id.gallero_sdk_view_barcode_retry_button)
        retryButton.text = configuration.retryButtonTitle
        retryButton.setOnClickListener {
            (activity as BarcodeConfirmationDialogInterface).onBarcodeRejected()
            // dismissAllowingStateLoss does not throw if the activity state has already been
            // saved.
            dismissAllowingStateLoss()
        }

        val confirmButton: Button = view.findViewById(R.id.gallero_sdk_view_barcode_confirm_button)
        confirmButton.text = configuration.confirmButtonTitle
        confirmButton.setOnClickListener {
            // This is set before the callback so that a cancel arriving afterwards is not reported
            // as a rejection.
            confirmed = true
            (activity as BarcodeConfirmationDialogInterface).onBarcodeConfirmed(scanningResult)
            dismissAllowingStateLoss()
        }

        // With no accent colour the buttons keep their layout styling. A filled confirm button
        // gets the accent as its tint, and any other confirm button gets accent text and a ripple.
        // Retry always gets accent text.
        configuration.buttonsAccentColor?.let { accentColor ->
            if (configuration.isConfirmButtonFilled) {
                confirmButton.backgroundTintList = ColorStateList.valueOf(accentColor)

                if (configuration.filledConfirmButtonTextColor != null)
                    confirmButton.setTextColor(configuration.filledConfirmButtonTextColor!!)
            } else {
                addRipple(confirmButton)
                confirmButton.setTextColor(accentColor)
            }

            retryButton.setTextColor(accentColor)
        }

        return AlertDialog
            .Builder(view.context).apply {
                // The title is a format pattern that receives the item count, so "%d found" with
                // three items gives "3 found".
                configuration.title?.let { title ->
                    setTitle(
                        String.format(
                            title,
                            scanningResult.barcodeItems.size
                        )
                    )
                }

                configuration.message?.let { msg -> setMessage(msg) }
            }
            .setView(view)
            .create()
    }

    companion object {
        private const val CONFIGURATION = "CONFIGURATION"
        private const val BARCODE_RESULT = "BARCODE_RESULT"

        internal fun newInstance(
            configuration: BarcodeConfirmationDialogConfiguration,
            result: BarcodeScanningResult
        ): BarcodeConfirmationDialog {
            return BarcodeConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(CONFIGURATION, configuration)
                    putParcelable(BARCODE_RESULT, result)
                }
            }
        }
    }
}
