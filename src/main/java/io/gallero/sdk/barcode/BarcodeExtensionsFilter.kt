/*
 * Admits EAN-13, EAN-8, UPC-A and UPC-E codes only when their metadata holds an extension entry,
 * while barcodes of any other format always pass.
 */
package io.gallero.sdk.barcode

import barcode2.BarcodeFormat
import barcode2.BarcodeItem2 as BarcodeItem
import barcode2.MetadataKey as BarcodeMetadataKey

class BarcodeExtensionsFilter : BarcodeFilter() {
    override fun accepts(barcode: BarcodeItem): Boolean {
        if (barcode.barcodeFormat == BarcodeFormat.EAN_13 || barcode.barcodeFormat == BarcodeFormat.EAN_8 ||
            barcode.barcodeFormat == BarcodeFormat.UPC_A || barcode.barcodeFormat == BarcodeFormat.UPC_E
        ) {
            // Only the presence of the key decides, and its value is not inspected.
            return barcode.metadata.containsKey(BarcodeMetadataKey.UpcEanExtension)
        }
        return true
    }
}
