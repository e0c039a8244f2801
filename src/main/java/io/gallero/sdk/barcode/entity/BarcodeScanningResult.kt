/*
 * Bundles one scan's barcode items with a timestamp, by default the current epoch milliseconds,
 * and an optional preview frame.
 */
package io.gallero.sdk.barcode.entity

import android.graphics.Bitmap
import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class BarcodeScanningResult(
    val barcodeItems: List<BarcodeItem>,
    val timestamp: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * Not written to the parcel, so an unparceled result has a null frame.
     */
    @IgnoredOnParcel
    var previewFrame: Bitmap? = null
        private set

    constructor(
        barcodeItems: List<BarcodeItem>,
        timestamp: Long = System.currentTimeMillis(),
        previewFrame: Bitmap?
    ) : this(barcodeItems, timestamp) {
        this.previewFrame = previewFrame
    }
}
