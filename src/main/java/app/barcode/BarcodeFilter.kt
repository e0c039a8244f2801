/*
 * A serializable test of whether a decoded barcode is kept, either alone or checked against
 * barcodes already accepted.
 */
package app.barcode

import barcode2.BarcodeItem2
import java.io.Serializable

interface BarcodeFilter : Serializable {
    fun accepts(barcode: BarcodeItem2): Boolean
    fun acceptWithContext(
        barcode: BarcodeItem2,
        addedBarcodes: List<BarcodeItem2>
    ): Boolean
}
