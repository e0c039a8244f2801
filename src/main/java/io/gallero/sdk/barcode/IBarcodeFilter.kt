package io.gallero.sdk.barcode

import io.gallero.sdk.barcode.entity.BarcodeItem

import java.io.Serializable

/**
 * Filters are Serializable, so implementations should hold only serializable state.
 */
interface IBarcodeFilter : Serializable {
    fun accepts(barcode: BarcodeItem): Boolean
    fun acceptIfNew(barcode: BarcodeItem, addedBarcodes: List<BarcodeItem>): Boolean
}
