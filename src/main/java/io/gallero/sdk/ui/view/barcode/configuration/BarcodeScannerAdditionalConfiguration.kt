package io.gallero.sdk.ui.view.barcode.configuration

import barcode2.BarcodeScannerAdditionalConfig
import barcode2.CodeDensity
import barcode2.MSIPlesseyChecksumAlgorithm as MsiChecksumAlgorithm
import java.util.EnumSet

/**
 * See the equivalent documentation about on the [BarcodeScannerAdditionalConfig].
 */
data class BarcodeScannerAdditionalConfiguration(
    val minimumTextLength: Int = 0,
    val maximumTextLength: Int = 0,
    val minimum1DQuietZoneSize: Int = 10,
    val gs1DecodingEnabled: Boolean = true,
    val msiPlesseyChecksumAlgorithms: EnumSet<MsiChecksumAlgorithm> = BarcodeScannerAdditionalConfig.defaultMsiChecksums,
    val stripCheckDigits: Boolean = false,
    val lowPowerMode: Boolean = false,
    val codeDensity: CodeDensity = CodeDensity.LOW,
    val decodeStacks1D: Int = 1
)
