/*
 * Carries the dialog's text, colour and format settings. It is Parcelable so newInstance can put
 * it in a Bundle, and every field except resultWithConfirmationEnabled has a default.
 */
package io.gallero.sdk.ui.view.barcode.dialog

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeConfirmationDialogConfiguration(
    var resultWithConfirmationEnabled: Boolean,

    var title: String? = null,
    var message: String? = null,

    var confirmButtonTitle: String? = null,
    var retryButtonTitle: String? = null,

    var buttonsAccentColor: Int? = null,

    var isConfirmButtonFilled: Boolean = false,
    var filledConfirmButtonTextColor: Int? = null,

    var dialogTextFormat: BarcodeDialogFormat = BarcodeDialogFormat.TYPE_AND_CODE
) : Parcelable, Serializable
