/*
 * Wraps a native barcode engine held behind a pointer from the SelfDisposable base. The config's
 * format list goes in when the native instance is created, and applyConfig pushes the format
 * filter and the text-length, quiet-zone, checksum and density settings at setup and on each
 * setConfig. Each detect method is synchronized and runs inside runDisposing. It first sets an
 * engine mode (a stream mode for NV21 frames, a still mode for bitmap, JPEG and RGBA input), then
 * calls the matching native recognizer. With NEXT_GEN the orientation is sent as 0, and an area
 * rect is first rotated into sensor coordinates.
 */
package io.gallero.barcodescanner

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import io.gallero.barcodescanner.model.BarcodeScannerConfig
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.barcodescanner.model.BarcodeType
import io.gallero.core.SelfDisposable

class BarcodeScanner(private var scannerConfig: BarcodeScannerConfig) : SelfDisposable() {
    /**
     * Raw mode codes for setEngineMode; only ZERO, TWO and THREE are ever chosen in this class.
     */
    object NativeEngineMode {
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2
        const val THREE = 3
        const val FOUR = 4
    }

    enum class CoreEngineMode {
        LEGACY_FAST, NEXT_GEN
    }

    /**
     * Shares the instance monitor with the detect methods, so a config swap never lands halfway
     * through a recognition; the engine mode is not pushed here but on the next detect call.
     */
    @Synchronized
    fun setConfig(config: BarcodeScannerConfig) {
        scannerConfig = config
        runDisposing {
            applyConfig(it)
        }
    }

    private external fun ctor(barcodeTypes: IntArray): Long
    /**
     * The native instance receives only the format list at creation; configureNative then applies
     * the full config through applyConfig.
     */
    override fun ctor(): Long {
        return ctor(barcodeTypes = scannerConfig.barcodeFormats.toNativeTypes())
    }

    override fun configureNative(coreInstancePtr: Long) {
        applyConfig(coreInstancePtr)
    }

    private external fun recognize(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int, height: Int,
        orientation: Int
    ): BarcodeScannerResult
    /**
     * The engine mode is set again on every call because the still-image methods may have left a
     * different mode on the same native instance.
     */
    @Synchronized
    fun detectAndDecode(
        nv21: ByteArray,
        width: Int, height: Int,
        orientation: Int
    ) = runDisposing {
        applyStreamEngineMode(it)
        recognize(it, nv21, width, height, orientation.resolveOrientation())
    }

    private external fun recognizeBitmap(
        coreInstancePtr: Long,
        bitmap: Bitmap,
        orientation: Int
    ): BarcodeScannerResult
    @Synchronized
    fun detectAndDecodeBitmap(
        bitmap: Bitmap,
        orientation: Int
    ) = runDisposing {
        applyStillEngineMode(it)
        recognizeBitmap(it, bitmap, orientation.resolveOrientation())
    }

    private external fun recognizeJPEG(
        coreInstancePtr: Long,
        jpeg: ByteArray, orientation: Int
    ): BarcodeScannerResult
    @Synchronized
    fun detectAndDecodeJPEG(
        jpeg: ByteArray,
        orientation: Int
    ) = runDisposing {
        applyStillEngineMode(it)
        recognizeJPEG(it, jpeg, orientation.resolveOrientation())
    }

    private external fun recognizeRGBA(
        coreInstancePtr: Long,
        img: ByteArray, width: Int,
        height: Int, orientation: Int
    ): BarcodeScannerResult
    @Synchronized
    fun detectAndDecodeRgba(
        img: ByteArray, width: Int,
        height: Int, orientation: Int
    ) = runDisposing {
        applyStillEngineMode(it)
        recognizeRGBA(it, img, width, height, orientation.resolveOrientation())
    }

    private external fun recognizeInArea(
        coreInstancePtr: Long,
        nv21: ByteArray,
        imageWidth: Int, imageHeight: Int,
        areaX: Int, areaY: Int, areaWidth: Int, areaHeight: Int,
        orientation: Int
    ): BarcodeScannerResult
    @Synchronized
    fun detectAndDecodeInArea(nv21: ByteArray,
        areaRect: Rect,
        imageWidth: Int, imageHeight: Int,
        orientation: Int
    ) = runDisposing {
        applyStreamEngineMode(it)
        // Copying into a RectF leaves the caller's Rect untouched and lets the rect go through
        // float matrix mapping.
        val imageRect = RectF(areaRect)
        when {
            // Only NEXT_GEN needs the area in sensor coordinates, because that engine is then
            // given orientation 0 by resolveOrientation.
            isNextGenEngine -> rotateRectToSensor(orientation, imageHeight, imageWidth, imageRect)
        }
        // The float rect is truncated with toInt, so fractional edges from the rotation are cut
        // off rather than rounded.
        recognizeInArea(
            coreInstancePtr = it,
            nv21 = nv21,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            areaX = imageRect.left.toInt(),
            areaY = imageRect.top.toInt(),
            areaWidth = imageRect.width().toInt(),
            areaHeight = imageRect.height().toInt(),
            orientation = orientation.resolveOrientation()
        )
    }

    override external fun dtor(coreInstancePtr: Long)

    private external fun setBarcodeFormatsFilter(coreInstancePtr: Long, types: IntArray)
    private external fun setAdditionalParameters(
        coreInstancePtr: Long,
        minimumTextLength: Int,
        maximumTextLength: Int,
        minimum1DQuietZoneSize: Int,
        gs1DecodingEnabled: Boolean,
        msiPlesseyChecksumAlgorithms: Int,
        stripCheckDigits: Boolean,
        lowPowerMode: Boolean,
        codeDensity: Int,
        decodeStacks1D: Int,
    )
    private external fun setEngineMode(coreInstancePtr: Long, mode: Int)

    private fun applyConfig(coreInstancePtr: Long) {
        setBarcodeFormatsFilter(
            coreInstancePtr,
            scannerConfig.barcodeFormats.toNativeTypes()
        )
        setAdditionalParameters(
            coreInstancePtr = coreInstancePtr,
            minimumTextLength = scannerConfig.minimumTextLength,
            maximumTextLength = scannerConfig.maximumTextLength,
            minimum1DQuietZoneSize = scannerConfig.minimum1DQuietZoneSize,
            gs1DecodingEnabled = scannerConfig.gs1DecodingEnabled,
            msiPlesseyChecksumAlgorithms = scannerConfig.msiPlesseyChecksumAlgorithms,
            stripCheckDigits = scannerConfig.stripCheckDigits,
            lowPowerMode = scannerConfig.lowPowerMode,
            codeDensity = scannerConfig.codeDensity,
            decodeStacks1D = scannerConfig.decodeStacks1D,
        )
    }

    /**
     * Still input uses native mode THREE under NEXT_GEN, while streams use TWO; LEGACY_FAST uses
     * ZERO for both, and the else branch cannot be reached with the two current constants.
     */
    private fun applyStillEngineMode(coreInstancePtr: Long) {
        when (scannerConfig.coreEngineMode) {
            CoreEngineMode.NEXT_GEN -> setEngineMode(coreInstancePtr, NativeEngineMode.THREE)
            CoreEngineMode.LEGACY_FAST -> setEngineMode(coreInstancePtr, NativeEngineMode.ZERO)
            else -> Unit
        }
    }

    private fun applyStreamEngineMode(coreInstancePtr: Long) {
        when (scannerConfig.coreEngineMode) {
            CoreEngineMode.NEXT_GEN -> setEngineMode(coreInstancePtr, NativeEngineMode.TWO)
            CoreEngineMode.LEGACY_FAST -> setEngineMode(coreInstancePtr, NativeEngineMode.ZERO)
            else -> Unit
        }
    }

    private val isNextGenEngine: Boolean
        get() = scannerConfig.coreEngineMode == CoreEngineMode.NEXT_GEN

    /**
     * Under NEXT_GEN the native call always gets 0, so any rotation has to be handled beforehand,
     * as the area path does; legacy mode passes the caller's value through.
     */
    private fun Int.resolveOrientation(): Int {
        return if (isNextGenEngine) {
            0
        } else {
            this
        }
    }

    /**
     * Keeps list order and any duplicates, so the native filter sees exactly the configured list;
     * an empty list gives an empty array.
     */
    private fun List<BarcodeType>.toNativeTypes(): IntArray {
        return IntArray(size) { index -> get(index).toNativeType() }
    }

    /**
     * Codes 9 and 16 are not produced here, and with no else branch this only compiles while every
     * BarcodeType constant is listed.
     */
    private fun BarcodeType.toNativeType(): Int {
        return when (this) {
            BarcodeType.AZTEC -> 0
            BarcodeType.CODABAR -> 1
            BarcodeType.CODE_39 -> 2
            BarcodeType.CODE_93 -> 3
            BarcodeType.CODE_128 -> 4
            BarcodeType.DATA_MATRIX -> 5
            BarcodeType.EAN_8 -> 6
            BarcodeType.EAN_13 -> 7
            BarcodeType.ITF -> 8
            BarcodeType.PDF_417 -> 10
            BarcodeType.QR_CODE -> 11
            BarcodeType.RSS_14 -> 12
            BarcodeType.RSS_EXPANDED -> 13
            BarcodeType.UPC_A -> 14
            BarcodeType.UPC_E -> 15
            BarcodeType.MSI_PLESSEY -> 17
            BarcodeType.IATA_2_OF_5 -> 18
            BarcodeType.INDUSTRIAL_2_OF_5 -> 19
            BarcodeType.UNKNOWN -> 20
        }
    }


    // Rotates the rect back by the given orientation and shifts it into the image bounds.
    private fun rotateRectToSensor(
        orientation: Int,
        imageWidth: Int,
        imageHeight: Int,
        rect: RectF
    ) {
        // With a negative angle setRotate maps a point (x, y) under 90 to (y, -x); the translation
        // then shifts it back into positive range, so with imageWidth 640 and imageHeight 480,
        // (100, 50) becomes (50, 540).
        val matrix = Matrix()
        matrix.setRotate(-orientation.toFloat())
        // True for 90 and 270, where width and height trade places after rotation.
        val swapped = orientation % 180 == 90
        val rotatedWidth = if (swapped) imageHeight else imageWidth
        val rotatedHeight = if (swapped) imageWidth else imageHeight

        // Any orientation other than 90, 180 or 270 gets the rotation with no shift.
        when (orientation) {
            90 -> matrix.postTranslate(0f, rotatedHeight.toFloat())
            180 -> matrix.postTranslate(rotatedHeight.toFloat(), rotatedWidth.toFloat())
            270 -> matrix.postTranslate(rotatedWidth.toFloat(), 0f)
        }

        // mapRect rewrites the rect in place as the bounding box of its rotated corners, so the
        // caller's imageRect carries the result.
        matrix.mapRect(rect)
    }
}
