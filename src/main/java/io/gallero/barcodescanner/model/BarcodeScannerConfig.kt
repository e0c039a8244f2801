/*
 * Immutable scan settings; being a data class, two configs are equal only when every field
 * matches, and copy() yields a variant with chosen settings changed.
 */
package io.gallero.barcodescanner.model

import io.gallero.barcodescanner.BarcodeScanner

data class BarcodeScannerConfig(
    val barcodeFormats: List<BarcodeType>,
    val coreEngineMode: BarcodeScanner.CoreEngineMode,
    val minimumTextLength: Int,
    val maximumTextLength: Int,
    val minimum1DQuietZoneSize: Int,
    val gs1DecodingEnabled: Boolean,
    val msiPlesseyChecksumAlgorithms: Int,
    val stripCheckDigits: Boolean,
    val lowPowerMode: Boolean,
    val codeDensity: Int,
    val decodeStacks1D: Int,
)
