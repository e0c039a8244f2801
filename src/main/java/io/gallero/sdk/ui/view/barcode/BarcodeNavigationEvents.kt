package io.gallero.sdk.ui.view.barcode

import barcode2.BarcodeItem2
import barcode2.BarcodeResult
import io.gallero.sdk.ui.utils.Event

/**
 * Sealed, so a `when` over these events can be exhaustive without an else branch.
 */
sealed class BarcodeNavigationEvents : Event {

    object SnappingTimeOut : BarcodeNavigationEvents()
    /**
     * Emitted when a barcode was scanned.
     *
     * @param result contains barcode results.
     * @param barcodeImagePath Full path to barcode image, or **Null**.
     * @param barcodePreviewFramePath Full path to the full camera preview frame, or **Null**.
     * @param delayAfterScanMs delay to apply after the scan, or **Null**.
     */
    data class BarcodeScanned(val result: BarcodeResult,
                              val barcodeImagePath: String? = null,
                              val barcodePreviewFramePath: String? = null,
                              val delayAfterScanMs: Long? = null
    ) : BarcodeNavigationEvents()

    /**
     * Carries one chosen item, unlike BarcodeScanned, which carries the whole result.
     */
    data class BarcodeSelected(val selected: BarcodeItem2) : BarcodeNavigationEvents()

}
