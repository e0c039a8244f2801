/*
 * Detects barcodes in camera NV21 frames or bitmaps and turns scanner output into SDK scanning
 * results. Each detect call is gated by the enabled flag and a license check, then goes to one
 * BarcodeScanner whose settings follow the config field. Items are filtered by allowed document
 * formats and mapped into SDK barcode items, with a preview bitmap built only when the config asks
 * for it.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.barcodescanner.model.BarcodeItem
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.sap.SdkFeature
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.ui.camera.util.PreviewImageUtil
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import java.util.concurrent.atomic.AtomicBoolean

import barcodeconfig.BarcodeDetectorConfig
import barcodeconfig.BarcodeDetectorConfigBuilder
import barcodeconfig.toBarcodeFormat
import barcodeconfig.toMetadataKey
import detector.ScanbotBarcodeDetector
import detector.toScannerConfig
import licensing.SapManagerProvider

class DefaultGalleroBarcodeDetector : ScanbotBarcodeDetector {

    private val logger: Logger = LoggerProvider.getLogger()
    private var config: BarcodeDetectorConfig = BarcodeDetectorConfig()
    /**
     * Starts enabled, and while it is false both detect paths return null before any license check
     * or scanning.
     */
    private val enabled = AtomicBoolean(true)
    /**
     * Built from the default config declared just above, so property order matters, and later
     * changes reach it only through applyConfig.
     */
    private val scanner = BarcodeScanner(config.toScannerConfig())
    private val sapManager = SapManagerProvider.get()

    override fun configure(mutatingFunc: BarcodeDetectorConfigBuilder.() -> Unit) {
        // The builder starts from the current config, so the lambda changes only the fields it
        // touches.
        val builder = BarcodeDetectorConfigBuilder(config)
        mutatingFunc(builder)
        applyConfig(builder.build())
    }

    override fun detectNv21InArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        rotation: Int,
        rect: Rect?
    ): BarcodeScanningResult? = detectAndDecodeNv21(nv21, width, height, rotation, rect, transposeToFitScreenSpace = true)

    override fun detectNv21(nv21: ByteArray, width: Int, height: Int, rotation: Int): BarcodeScanningResult? =
        detectNv21InArea(nv21, width, height, rotation, null)

    override fun detectBitmap(bitmap: Bitmap, rotation: Int): BarcodeScanningResult? {
        // Skips detection while the detector is disabled
        if (enabled.compareAndSet(false, false)) return null
        // An unlicensed barcode feature yields null, the same result as finding nothing.
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) return null
        val scannerResult = scanner.detectAndDecodeBitmap(bitmap, rotation)
        return scannerResult.toScanningResult(
            getBitmap = { bitmap }
        )
    }

    fun detectAndDecodeNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        rotation: Int,
        rect: Rect?,
        transposeToFitScreenSpace: Boolean
    ): BarcodeScanningResult? {
        // Skips detection while the detector is disabled
        if (enabled.compareAndSet(false, false)) return null
        if (!sapManager.checkLicenseStatus(SdkFeature.Barcode)) return null
        // A non-null rect limits decoding to that area, and otherwise the whole frame is scanned.
        val scannerResult = if (rect != null) {
            scanner.detectAndDecodeInArea(nv21, rect, width, height, rotation, transposeToFitScreenSpace)
        } else scanner.detectAndDecode(nv21, width, height, rotation, transposeToFitScreenSpace)
        // The lambda defers the NV21-to-bitmap conversion until a preview frame is actually
        // requested.
        return scannerResult.toScanningResult(
            getBitmap = {
                PreviewImageUtil.convertNV21ToBitmap(nv21, width, height, rotation)
            }
        )
    }

    fun BarcodeScannerResult?.toScanningResult(
        getBitmap: () -> Bitmap
    ): BarcodeScanningResult? {
        if (this == null || !success) return null

        val barcodes = detectedBarcodes.filter {
            it.matchesAllowedFormats()
        }.map {
            val points = it
                .pointsList
                .map { point ->
                    ResultPoint(point.x, point.y)
                }
                .toTypedArray()

            val rawText = it.rawString
            val rawBytes = it.rawBytes
            val type = it.type.toBarcodeFormat()
            val document = it.parsedDocument
            val image = it.image
            // Values are kept as they are, and only the keys are converted to the SDK key type.
            val metadata = it.metadata.mapKeys { (key, _) -> key.toMetadataKey() }

            io.gallero.sdk.barcode.entity.BarcodeItem(
                rawText,
                rawBytes,
                points,
                type,
                document,
                null,
                image,
                metadata
            )
        }
        // Null also results when the document format filter removed every detected barcode.
        if (barcodes.isEmpty()) return null

        return if (config.includePreviewFrame)
            BarcodeScanningResult(barcodes, previewFrame = getBitmap())
        else BarcodeScanningResult(barcodes)
    }

    fun BarcodeItem.matchesAllowedFormats(): Boolean {
        // An empty format list means no restriction; otherwise a barcode passes only if some
        // configured stringId equals its parsed document type name.
        if (config.documentFormats.isEmpty()) return true

        return config
            .documentFormats
            .any { it.stringId == parsedDocument?.type?.name }
    }

    fun applyConfig(config: BarcodeDetectorConfig) {
        val convertedMapperConfig = config.toScannerConfig()
        // The scanner settings and the config field are replaced together, and includePreviewFrame
        // and documentFormats are read from the field for each result.
        scanner.setConfig(convertedMapperConfig)
        this.config = config
    }
}
