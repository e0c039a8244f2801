/*
 * Stand-in for the SDK's native licence plate scanner (in the SDK's native library, which can't be
 * had). Only a valid licence reaches it (GalleroLicensePlateScanner); it reads no plate.
 */
package io.gallero.licenseplate

import android.graphics.Bitmap
import android.graphics.Rect

class NativeLicensePlateScanner(ocrBlobsPath: String) {

    class Result(
        private val countryCode: String,
        private val licensePlate: String,
        private val rawString: String,
        private val confidenceValue: Double,
        private val validationSuccessful: Boolean,
        private val croppedImage: Bitmap?
    ) {
        fun getCountryCode() = countryCode
        fun getLicensePlate() = licensePlate
        fun getRawString() = rawString
        fun getConfidenceValue() = confidenceValue
        fun getValidationSuccessful() = validationSuccessful
        fun getCroppedImage() = croppedImage
    }

    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): Result? = null

    fun cleanRecognitionQueue() = Unit

    fun setConfiguration(config: NativeLicensePlateScannerConfig) = Unit
}

class NativeLicensePlateScannerConfig(val minCharacters: Int, val maxCharacters: Int, val strategyId: Int, val validateResults: Boolean)

enum class NativeLicensePlateScanStrategy {
    LicensePlateClassic, LicensePlateML;

    fun getNativeId() = ordinal
}
