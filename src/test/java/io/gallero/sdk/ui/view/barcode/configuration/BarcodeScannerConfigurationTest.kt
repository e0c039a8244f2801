/*
 * Parses one JSON string and checks the resulting scanning map entry by entry, each looked up by
 * its parameter's key.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import barcode2.BarcodeFormat
import barcode2.EngineMode
import barcode2.MSIPlesseyChecksumAlgorithm
import java.util.EnumSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The barcode screen's JSON configuration: seconds become milliseconds, JSON names become the scanner's, absent fields stay unset. */
class BarcodeScannerConfigurationTest {

    @Test
    fun jsonConfigurationGivesTheScreensSettings() {
        // Times in seconds come back as Long milliseconds: 0.5 becomes 500 and 1.5 becomes 1500.
        // The value "LEGACY" maps to EngineMode.LegacyFast.
        val settings = BarcodeScannerConfiguration.fromJson(
            """{"initialScanDelay": 0.5, "delayAfterScan": 1.5, "engineMode": "LEGACY", "barcodeFormats": ["QR_CODE"], "msiPlesseyChecksumAlgorithm": "Mod11IBM"}"""
        ).scanningConfiguration
        assertEquals(500L, settings[BarcodeScannerConfigurationParams.INITIAL_SCAN_TIMEOUT.key])
        assertEquals(1500L, settings[BarcodeScannerConfigurationParams.DELAY_AFTER_SCAN.key])
        assertEquals(EngineMode.LegacyFast, settings[BarcodeScannerConfigurationParams.ENGINE_MODE.key])
        assertEquals(listOf(BarcodeFormat.QR_CODE), settings[BarcodeScannerConfigurationParams.BARCODE_FORMATS_FILTER.key])
        // The formats stay a List, while the checksum algorithm becomes an EnumSet.
        assertEquals(EnumSet.of(MSIPlesseyChecksumAlgorithm.Mod11IBM), settings[BarcodeScannerConfigurationParams.MSI_PLESSEY_CHECKSUM_ALGORITHMS.key])
        // flashEnabled is absent from the JSON, so the map has no entry for it at all, not even a
        // default.
        assertFalse(settings.containsKey(BarcodeScannerConfigurationParams.FLASH_ENABLED.key))
    }
}
