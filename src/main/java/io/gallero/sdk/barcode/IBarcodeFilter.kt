/*
 * Serializable filter contract that restates both app.barcode.BarcodeFilter methods for the
 * barcode2 item type.
 */
package io.gallero.sdk.barcode

import barcode2.BarcodeItem2 as BarcodeItem

import java.io.Serializable

interface IBarcodeFilter : Serializable, app.barcode.BarcodeFilter {
    override fun accepts(barcode: BarcodeItem): Boolean
    override fun acceptWithContext(barcode: BarcodeItem, addedBarcodes: List<BarcodeItem>): Boolean
}
