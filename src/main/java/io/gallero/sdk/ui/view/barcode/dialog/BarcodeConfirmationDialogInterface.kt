package io.gallero.sdk.ui.view.barcode.dialog

import barcode2.BarcodeResult

/** What the activity hosting the barcode confirmation dialog is told: the user took the scanned codes or asked to scan again. */
interface BarcodeConfirmationDialogInterface {
    fun onBarcodeConfirmed(result: BarcodeResult)
    fun onBarcodeRejected()
}

/** What the confirmation dialog shows of each code: the code alone, or its type and the code. */
enum class BarcodeDialogFormat { CODE, TYPE_AND_CODE }
