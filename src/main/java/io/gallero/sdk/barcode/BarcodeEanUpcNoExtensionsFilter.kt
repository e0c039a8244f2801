/*
 * Lets EAN-13, EAN-8, UPC-A and UPC-E codes through only when they carry no extension, while every
 * other format passes unchanged.
 */
package io.gallero.sdk.barcode

import barcode2.BarcodeFormat
import barcode2.BarcodeItem2 as BarcodeItem

class BarcodeEanUpcNoExtensionsFilter : BarcodeFilter() {
    override fun accepts(barcode: BarcodeItem): Boolean {
        if (barcode.barcodeFormat == BarcodeFormat.EAN_13 || barcode.barcodeFormat == BarcodeFormat.EAN_8 ||
            barcode.barcodeFormat == BarcodeFormat.UPC_A || barcode.barcodeFormat == BarcodeFormat.UPC_E
        ) {
            // Equal texts mean that no extension was appended.
            return barcode.text == barcode.textWithExtension
        }
        return true
    }
}
