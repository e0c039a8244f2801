/*
 * Pairs the barcodes found in one scan with an overall success flag.
 */
package io.gallero.barcodescanner.model

data class BarcodeScannerResult(
    val detectedBarcodes: List<BarcodeItem>,
    val success: Boolean
)
