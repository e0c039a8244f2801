/*
 * Passes barcode results from a producer to observers through a shared flow; with no replay,
 * results pushed before anyone collects are not redelivered.
 */
package io.gallero.sdk.ui.view.barcode

import barcode2.BarcodeResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BarcodeScanningSession {

    /**
     * The unbounded extra buffer lets tryEmit succeed without suspending, even when collectors are
     * slow.
     */
    private val scannedBarcodeSubject = MutableSharedFlow<BarcodeResult>(extraBufferCapacity = Int.MAX_VALUE)

    fun observeBarcodeScanningResults(): SharedFlow<BarcodeResult> = scannedBarcodeSubject

    fun pushNewBarcodeScanningResult(barcodeScanningResult: BarcodeResult) {
        scannedBarcodeSubject.tryEmit(barcodeScanningResult)
    }
}
