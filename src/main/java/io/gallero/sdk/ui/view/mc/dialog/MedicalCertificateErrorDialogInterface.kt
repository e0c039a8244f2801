package io.gallero.sdk.ui.view.mc.dialog

/** The screen that shows the error dialog: it scans again when the dialog closes. */
interface MedicalCertificateErrorDialogInterface {
    fun onRetry()
}
