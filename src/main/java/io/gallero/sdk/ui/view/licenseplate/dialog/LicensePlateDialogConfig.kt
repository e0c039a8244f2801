package io.gallero.sdk.ui.view.licenseplate.dialog

/** Texts and colours of the dialog that asks the user to confirm a scanned plate; null keeps the default. */
data class LicensePlateDialogConfig(
    var dialogTitle: String? = null,
    var dialogMessage: String? = null,
    var confirmButtonText: String? = null,
    var retryButtonText: String? = null,
    var accentColor: Int? = null,
    var buttonFilled: Boolean = false,
    var filledButtonTextColor: Int? = null
)
