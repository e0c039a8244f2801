/*
 * Translates the public scanner config field by field into the native config. Formats go through
 * BarcodeTypeMapper, the engine mode supplies its core mode, and the additional settings are
 * copied across, two of them converted.
 */
package app.barcode

import barcode2.BarcodeScannerConfig
import barcode2.BarcodeTypeMapper
import io.gallero.barcodescanner.model.BarcodeScannerConfig as NativeBarcodeScannerConfig

/** Maps the public barcode scanner config to the native scanner's config. */
object FolderSelectionStore {

    /**
     * The checksum algorithms become a bit mask by OR-ing each value, so an empty list gives 0 and
     * duplicates add nothing. codeDensity is passed as its enum ordinal, so reordering that enum
     * changes the native value.
     */
    fun toNativeConfig(config: BarcodeScannerConfig): NativeBarcodeScannerConfig {
        val additional = config.additionalConfig
        return NativeBarcodeScannerConfig(
            barcodeFormats = config.barcodeFormats.map(BarcodeTypeMapper::toType),
            coreEngineMode = config.engineMode.coreEngineMode,
            minimumTextLength = additional.minimumTextLength,
            maximumTextLength = additional.maximumTextLength,
            minimum1DQuietZoneSize = additional.minimum1DQuietZoneSize,
            gs1DecodingEnabled = additional.gs1DecodingEnabled,
            msiPlesseyChecksumAlgorithms = additional.msiPlesseyChecksumAlgorithms.fold(0) { mask, it -> mask or it.value },
            stripCheckDigits = additional.stripCheckDigits,
            lowPowerMode = additional.lowPowerMode,
            codeDensity = additional.codeDensity.ordinal,
            decodeStacks1D = additional.decodeStacks1D
        )
    }
}
