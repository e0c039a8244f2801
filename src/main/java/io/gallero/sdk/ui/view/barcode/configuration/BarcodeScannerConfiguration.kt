package io.gallero.sdk.ui.view.barcode.configuration

import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams.BARCODE_IMAGE_GENERATION_TYPE
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams.DELAY_AFTER_SCAN
import io.gallero.sdk.ui.view.barcode.configuration.json.BarcodeScannerJsonConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.json.toSdk

class BarcodeScannerConfiguration : CommonBarcodeScannerConfiguration() {

    companion object {
        /**
         * Create a class from json config
         */
        fun fromJson(input: String): BarcodeScannerConfiguration {
            // Starts from a default instance, so every key missing from the input keeps its
            // default value.
            val jsonConfig = GsonHelper.prepareGson().fromJson(input, BarcodeScannerJsonConfiguration::class.java)
            val result = BarcodeScannerConfiguration()
            jsonConfig?.let { result.modifyFromJsonConfiguration(it) }
            return result
        }
    }

    override fun modifyFromJsonConfiguration(jsonConfig: BarcodeScannerJsonConfiguration) {
        // Base fields are applied first. After that, only fields present in the JSON overwrite
        // values, and null fields leave the current setting in place.
        super.modifyFromJsonConfiguration(jsonConfig)
        jsonConfig.barcodeImageGenerationType?.let {
            setBarcodeImageGenerationType(it.toSdk())
        }
        jsonConfig.delayAfterScan?.let {
            // JSON gives this delay in seconds, possibly fractional. It is stored in milliseconds,
            // truncated toward zero: 1.5 becomes 1500, and 0.0004 becomes 0.
            setDelayAfterScanMs((it.toDouble() * 1000).toLong())
        }
    }

    /**
     * Basing on this setting, Barcode Scanner generates resulting barcode images.
     */
    fun setBarcodeImageGenerationType(imageType: BarcodeImageGenerationType) {
        scanningConfiguration[BARCODE_IMAGE_GENERATION_TYPE.key] = imageType
    }

    /**
     * Set delay in milliseconds after the camera focus is complete.
     */
    fun setDelayAfterFocusCompleteMs(delayMs: Long) {
        scanningConfiguration[DELAY_AFTER_FOCUS_COMPLETE_MS.key] = delayMs
    }

    /**
     * Set delay in milliseconds after detected scan, which should be waited before next scan.
     */
    fun setDelayAfterScanMs(delayMs: Long) {
        scanningConfiguration[DELAY_AFTER_SCAN.key] = delayMs
    }
}
