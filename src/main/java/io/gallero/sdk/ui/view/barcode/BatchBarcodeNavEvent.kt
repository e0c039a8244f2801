/*
 * Navigation events for batch scanning: one carries the finished barcode list, the other signals
 * that new barcodes were processed.
 */
package io.gallero.sdk.ui.view.barcode

import barcode2.BarcodeItem2
import io.gallero.sdk.ui.utils.Event

sealed class BatchBarcodeNavEvent : Event {
    data class BarcodesScanFinished(val barcodes: List<BarcodeItem2>) : BatchBarcodeNavEvent()

    object NewBarcodesProcessed : BatchBarcodeNavEvent()
}
