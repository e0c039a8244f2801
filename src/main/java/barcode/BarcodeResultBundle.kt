/*
 * Carries one barcode scan result with optional paths to an image and a preview.
 */
package barcode

import barcode2.BarcodeResult

data class BarcodeResultBundle(
    val barcodeScanningResult: BarcodeResult,
    val imagePath: String? = null,                                  // optional image path
    val previewPath: String? = null
)
