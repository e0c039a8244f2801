/*
 * Holds one scanning result together with optional paths to its captured image and preview.
 */
package ch.klara.epost_dev.utilities.barcodemodel

import io.gallero.sdk.barcode.entity.BarcodeScanningResult

data class BarcodeResultBundle(
    val barcodeScanningResult: BarcodeScanningResult,
    val imagePath: String? = null,
    val previewPath: String? = null
)
