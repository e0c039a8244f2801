/*
 * Runs the native barcode scanner on NV21 camera frames or bitmaps and turns its output into
 * BarcodeResult objects. Each detect call returns null early when the active flag is false or the
 * Barcode license check fails. Otherwise it decodes the input and passes the native result to
 * buildResult, which keeps only items of accepted document formats and maps them to BarcodeItem2.
 * The config field and the native scanner's settings are kept in step by applyConfig, which
 * updateConfig also goes through.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import license.LicenseFeature
import licensing.LicenseManager
import logging.LoggerFactory
import barcode2.BarcodeItem2
import barcode2.BarcodeResult
import barcode2.BarcodeScannerConfig as BarcodeScannerConfig2
import barcode2.BarcodeTypeMapper
import barcode2.Builder
import barcode2.ResultPoint
import barcode2.toMetadataKey
import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.barcodescanner.model.BarcodeItem
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.sap.SapManager
import io.gallero.sdk.ui.camera.util.PreviewImageUtil
import io.gallero.sdk.util.log.Logger
import java.util.concurrent.atomic.AtomicBoolean

class BarcodeDetector : FrameScanner {
    private val logger: Logger = LoggerFactory.getLogger()

    var config = BarcodeScannerConfig2()
    private val active = AtomicBoolean(true)
    /**
     * The native scanner starts from a native form of the default config; later changes reach it
     * only through applyConfig.
     */
    private val scanner = BarcodeScanner(FolderSelectionStore.toNativeConfig(config))
    private val sapManager = LicenseManager.getSapManager()

    override fun detectNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): BarcodeResult? {
        // Succeeds only when the flag is false, i.e. scanning is disabled
        if (active.compareAndSet(false, false)) return null

        // The license is checked on every frame, so a lapsed license stops results without
        // rebuilding the detector.
        if (!sapManager.checkLicenseStatus(LicenseFeature.Barcode)) return null

        // With a finder rectangle only that area of the frame is decoded; null means the whole
        // frame.
        val barcodeResult = if (finderRect != null) {
            scanner.detectAndDecodeInArea(nv21, finderRect, width, height, frameOrientation)
        } else {
            scanner.detectAndDecode(nv21, width, height, frameOrientation)
        }

        // The NV21-to-bitmap conversion is passed as a lambda so it runs only when buildResult
        // actually attaches a preview frame.
        return buildResult(barcodeResult) {
            PreviewImageUtil.convertNV21ToBitmap(nv21, width, height, frameOrientation)
        }
    }


    override fun detectNv21Frame(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): BarcodeResult? {
        // Passing null for the finder rectangle selects the full-frame decode path.
        return detectNv21(nv21, width, height, frameOrientation, null)
    }

    override fun detectBitmap(
        bitmap: Bitmap,
        frameOrientation: Int
    ): BarcodeResult? {
        // Succeeds only when the flag is false, i.e. scanning is disabled
        if (active.compareAndSet(false, false)) return null

        if (!sapManager.checkLicenseStatus(LicenseFeature.Barcode)) return null

        // Here the preview frame, when one is requested, is the input bitmap itself rather than a
        // converted copy.
        return buildResult(scanner.detectAndDecodeBitmap(bitmap, frameOrientation)) { bitmap }
    }

    override fun updateConfig(
        mutatingFunc: Builder.() -> Unit
    ) {
        // The builder starts from the current config, so the lambda only needs to set the fields
        // it changes.
        val builder = Builder(config)
        mutatingFunc(builder)
        applyConfig(builder.config)
    }

    private fun buildResult(
        result: BarcodeScannerResult?,
        previewSupplier: () -> Bitmap?
    ): BarcodeResult? {
        // A null result and an unsuccessful one are both treated as nothing found.
        if (result?.success != true) return null

        val barcodes = result.detectedBarcodes
            .filter { it.matchesFormat() }
            .map { barcodeItem ->
                val points = barcodeItem.pointsList.map { ResultPoint(it.x.toFloat(), it.y.toFloat()) }.toTypedArray()
                // Native metadata keys are converted with toMetadataKey; the values are carried
                // over unchanged.
                val metadata = barcodeItem.metadata.mapKeys { (key, _) ->
                    key.toMetadataKey()
                }
                val barcodeFormat = BarcodeTypeMapper.map(barcodeItem.type)
                BarcodeItem2(
                    text = barcodeItem.rawString,
                    rawBytes = barcodeItem.rawBytes,
                    resultPoints = points,
                    format = barcodeFormat,
                    documentFormat = barcodeItem.formattedResult,
                    formattedData = null,
                    image = barcodeItem.image,
                    metadata = metadata
                )
            }

        // Null is returned rather than an empty result when every item was filtered out, e.g. two
        // decoded codes whose document formats are both missing from a non-empty accepted list.
        if (barcodes.isEmpty()) return null

        return if (config.saveCameraPreviewFrame) {
            BarcodeResult(
                barcodeItems = barcodes,
                previewFrame = previewSupplier()
            )
        } else {
            BarcodeResult(
                barcodeItems = barcodes,
            )
        }
    }

    private fun BarcodeItem.matchesFormat(): Boolean {
        // An empty accepted list turns format filtering off.
        if (config.acceptedDocumentFormats.isEmpty()) return true

        // An item without a formatted result compares null against each stringId.
        val documentFormatStringValue = formattedResult?.documentFormat
        return config.acceptedDocumentFormats.any { it.stringId == documentFormatStringValue }
    }

    fun applyConfig(config: BarcodeScannerConfig2) {
        // The native scanner is updated before the field, so if setConfig throws, the field still
        // holds the previous config.
        scanner.setConfig(FolderSelectionStore.toNativeConfig(config))
        this.config = config
    }
}
