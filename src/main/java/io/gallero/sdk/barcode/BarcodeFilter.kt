/*
 * Accepts every barcode by default, and acceptWithContext first applies the overridable accepts
 * check, then rejects a barcode that is already in the added list.
 */
package io.gallero.sdk.barcode

import barcode2.BarcodeItem2 as BarcodeItem

open class BarcodeFilter : IBarcodeFilter {
    override fun accepts(barcode: BarcodeItem): Boolean {
        return true
    }

    override fun acceptWithContext(barcode: BarcodeItem, addedBarcodes: List<BarcodeItem>): Boolean {
        if (!accepts(barcode)) return false

        for (detectedBarcode in addedBarcodes) {
            // A duplicate needs the same format, raw bytes equal by content and equal metadata, so
            // any one difference keeps the barcode.
            if (detectedBarcode.barcodeFormat == barcode.barcodeFormat &&
                detectedBarcode.rawBytes.contentEquals(barcode.rawBytes) &&
                detectedBarcode.metadata == barcode.metadata
            ) {
                return false
            }
        }
        return true
    }
}
