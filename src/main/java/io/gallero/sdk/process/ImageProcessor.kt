/*
 * Runs image operations through a core processor for Bitmap, JPEG and NV21 input. Each operation
 * list is turned into JSON by a Gson instance with custom adapters and passed to the core
 * processor along with the image data. Every entry point goes through runOnCoreProcessor, which
 * holds a shared lock while it creates the core processor on first use, rejects
 * SENSITIVE_BINARIZATION filters unless the type is ML_BASED, and forces CPU use when every
 * operation is geometric. The Bitmap constructor adds a fluent mode that queues crops until
 * processedBitmap is called, and dispose drops the core processor so the next call creates a fresh
 * one.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.PointF
import app.blob.BlobManager
import logging.LoggerFactory
import com.google.gson.GsonBuilder
import io.gallero.sdk.core.processor.ImageProcessorConfiguration
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorInitialisationException
import io.gallero.sdk.process.adapter.ImageFilterTuneTypeAdapter
import io.gallero.sdk.process.adapter.ImageFilterTypeAdapter
import io.gallero.sdk.process.adapter.PointFAdapter
import io.gallero.sdk.util.log.Logger

class ImageProcessor(val type: Type, blobManager: BlobManager?) {

    /**
     * Integer codes for tune parameters, numbered 0 through 17 with no gaps.
     */
    abstract class FilterTuneType {
        companion object {
            const val IMAGE_TUNE_BRIGHTNESS = 0
            const val IMAGE_TUNE_CONTRAST = 1
            const val IMAGE_TUNE_SATURATION_BALANCE_LOWER_OFFSET = 2
            const val IMAGE_TUNE_SATURATION_BALANCE_UPPER_OFFSET = 3
            const val IMAGE_TUNE_VIBRANCE = 4
            const val IMAGE_TUNE_BLACK_POINT = 5
            const val IMAGE_TUNE_WHITE_POINT = 6
            const val IMAGE_TUNE_SATURATION = 7
            const val IMAGE_TUNE_TINT = 8
            const val IMAGE_TUNE_TEMPERATURE = 9
            const val IMAGE_TUNE_SHADOW = 10
            const val IMAGE_TUNE_HIGHLIGHTS = 11
            const val IMAGE_TUNE_SPECIAL_CONTRAST = 12
            const val IMAGE_TUNE_WHITE_POINT_ZERO_BASED = 13
            const val IMAGE_TUNE_BLACK_POINT_ZERO_BASED = 14
            const val IMAGE_TUNE_CONTRAST_ZERO_BASED = 15
            const val IMAGE_TUNE_COMBINED_WHITE_BLACK_POINT = 16
            const val IMAGE_TUNE_COMBINED_SATURATION_ZERO_BASED = 17
        }
    }

    enum class Type {
        BASE,
        ML_BASED
    }

    /**
     * Serializes creation, use and disposal of coreProcessor, so calls from different threads
     * reach the core processor one at a time.
     */
    private val lock: Any = Object()

    // Created lazily on first use and dropped again by dispose()
    private var coreProcessor : io.gallero.sdk.core.processor.ImageProcessor? = null

    /**
     * Operations are written through these adapters wherever a PointF, ImageFilterTuneType or
     * ImageFilterType value occurs, instead of Gson's default reflection.
     */
    private var gson = GsonBuilder()
            .registerTypeAdapter(PointF::class.java, PointFAdapter())
            .registerTypeAdapter(ImageFilterTuneType::class.java, ImageFilterTuneTypeAdapter())
            .registerTypeAdapter(ImageFilterType::class.java, ImageFilterTypeAdapter())
            .create()

    /**
     * An ML_BASED processor needs a BlobManager; requireNotNull throws IllegalArgumentException
     * when it is null, and the models are initialised again on every ML_BASED construction.
     */
    init {
        if (type == Type.ML_BASED) {
            ImageProcessorConfiguration.initModels(requireNotNull(blobManager).getImageProcessorModelsFile().absolutePath)
        }
    }

    /**
     * Set only by the Bitmap constructor; with the primary constructor it stays null and
     * processedBitmap returns null.
     */
    private var image: Bitmap? = null
    /**
     * Filled by crop and read by processedBitmap; it is never cleared, so each processedBitmap
     * call applies every crop queued so far.
     */
    private val pendingOperations = mutableListOf<io.gallero.sdk.process.Operation>()

    /** A processor for one image, used fluently: ImageProcessor(bitmap).crop(polygon).processedBitmap(). */
    constructor(image: Bitmap) : this(Type.BASE, null) {
        // Delegates with Type.BASE, so a processor built this way rejects SENSITIVE_BINARIZATION.
        this.image = image
    }

    /**
     * Only queues the crop and returns this for chaining; no pixels are touched until
     * processedBitmap.
     */
    fun crop(polygon: List<PointF>): ImageProcessor = apply { pendingOperations += CropOperation(polygon) }

    /** The image after the operations added so far; null when processing fails. */
    fun processedBitmap(): Bitmap? = image?.let { processBitmap(it, pendingOperations.toList()) }

    fun process(image: Bitmap, operations: List<io.gallero.sdk.process.Operation>, forceCpu: Boolean = false) : Bitmap? {
        return processBitmap(image, operations, forceCpu)
    }

    /**
     * Wraps the single operation in a one-element list.
     */
    fun processBitmap(image: Bitmap, operation: io.gallero.sdk.process.Operation, forceCpu: Boolean = false) : Bitmap? {
        return processBitmap(image, listOf(operation), forceCpu)
    }

    fun processBitmap(image: Bitmap, operations: List<io.gallero.sdk.process.Operation>, forceCpu: Boolean = false) : Bitmap? {
        return runOnCoreProcessor(operations, forceCpu) { proc, ops, forceCpuResource ->
            proc.processBitmap(image, gson.toJson(ops), forceCpuResource)
        }
    }

    fun processJpeg(jpeg: ByteArray, operation: io.gallero.sdk.process.Operation, forceCpu: Boolean = false) : Bitmap {
        return processJpeg(jpeg, listOf(operation), forceCpu)
    }

    /**
     * Unlike the Bitmap path, the return type here is non-null.
     */
    fun processJpeg(jpeg: ByteArray, operations: List<io.gallero.sdk.process.Operation>, forceCpu: Boolean = false) : Bitmap {
        return runOnCoreProcessor(operations, forceCpu) { proc, ops, forceCpuResource ->
            proc.processJpegData(jpeg, gson.toJson(ops), forceCpuResource)
        }
    }

    fun processNv21(nv21: ByteArray, width: Int, height: Int, operation: io.gallero.sdk.process.Operation, forceCpu: Boolean = false) : Bitmap {
        return processNv21(nv21, width, height, listOf(operation), forceCpu)
    }

    fun processNv21(nv21: ByteArray, width: Int, height: Int, operations: List<io.gallero.sdk.process.Operation>, forceCpu: Boolean = false) : Bitmap {
        return runOnCoreProcessor(operations, forceCpu) { proc, ops, forceCpuResource ->
            proc.processNv21Frame(nv21, width, height, gson.toJson(ops), forceCpuResource)
        }
    }

    /**
     * Only drops the reference, under the lock so it cannot clear it during a running call; the
     * next process call builds a new core processor.
     */
    fun dispose() {
        synchronized(lock) {
            coreProcessor = null
        }
    }

    /**
     * Creates the core processor before the ML-only check, so a rejected call still leaves a
     * processor in place; the block then runs inside the same lock.
     */
    private fun <T> runOnCoreProcessor(
        operations: List<io.gallero.sdk.process.Operation>,
        forceCpu: Boolean,
        block: (core: io.gallero.sdk.core.processor.ImageProcessor, operations: List<io.gallero.sdk.process.Operation>, forceCpu: Boolean) -> T
    ): T {
        synchronized(lock) {
            var processor = coreProcessor

            if (processor == null) {
                processor = io.gallero.sdk.core.processor.ImageProcessor()
                coreProcessor = processor
            }

            // For example, a BASE processor given [CropOperation, FilterOperation with
            // SENSITIVE_BINARIZATION] logs an error and throws
            // ImageProcessorInitialisationException.
            if (containsMlOnlyFilter(operations)) {
                val message = "${ImageFilterType.SENSITIVE_BINARIZATION.name} filter available only with ML_BASED image processor. Set the GalleroSDK GalleroSDKInitializer.imageProcessorType to ML_BASED to enable it"
                val logger: Logger = LoggerFactory.getLogger()
                logger.e("ImageProcessor", message)
                throw ImageProcessorInitialisationException(message)
            }

            // For example, [CropOperation, RotateOperation(90)] with forceCpu false still passes
            // true, because both operations are geometric.
            return block(processor, operations, forceCpu || isGeometryOnly(operations))
        }
    }

    /**
     * An empty list also returns true, and a FilterOperation with filter type NONE counts as
     * geometric.
     */
    private fun isGeometryOnly(operations: List<io.gallero.sdk.process.Operation>): Boolean {
        return operations.all { operation ->
            operation.operationType in listOf(OperationType.CROP, OperationType.ROTATE, OperationType.RESIZE) ||
                    (operation is FilterOperation && operation.filterType == ImageFilterType.NONE)
        }
    }

    /**
     * Always false for ML_BASED; for BASE it is true when any FilterOperation uses
     * SENSITIVE_BINARIZATION.
     */
    private fun containsMlOnlyFilter(operations: List<io.gallero.sdk.process.Operation>): Boolean {
        return type != Type.ML_BASED && operations.firstOrNull {
            it is FilterOperation && it.filterType == ImageFilterType.SENSITIVE_BINARIZATION
        } != null
    }
}
