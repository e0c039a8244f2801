package io.gallero.sdk.persistence

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.bitmap.BitmapUtils
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import storagesettings.PageStorageSettings
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.UUID
import fileio.BitmapFileWriter
import kotlin.math.max

class PageStorageProcessor(
        val contourDetector: ContourDetector,
        val pageStorage: PageStorage, val pageStorageSettings: PageStorageSettings, val imageFileIOProcessor: BitmapFileWriter) {

    data class Configuration(
            /**
             * Default: true
             * Defines whether create preview should be created or not.
             */
            val createPreview: Boolean = true,

            /**
             * Default: false
             * Defines whether crop document should be created or not.
             */
            val createDocument: Boolean = false,

            /**
             * Default: Unlimited size [Size]
             * If defined, document image will be scaled down if bigger.
             */
            val documentImageSizeLimit: Size = Size(),

            /**
             * Default: 1.0
             * Image scale factor.
             */
            val imageScale: Float = 1.0f,

            /**
             * Default: 0 (no rotation)
             * Image orientation: example angle 90, 180, 270 degrees.
             */
            val imageOrientation: Int = 0,

            /**
             * Ratios the detected document can possibly match to.
             * Only used if createDocument is `true`.
             */
            val requiredAspectRatios: List<RecognitionParameters.RequiredAspectRatio> = arrayListOf(),

            /**
             * normalized rectangle (i.e. scale relative to image size) where the document
             * should be in the captured frame.
             * Only used if createDocument is `true`.
             */
            val rectOfInterest: RectF = RectF(0f, 0f, 1f, 1f),

            /**
             * Default: UNDEFINED
             * You can specify original source of processed image
             */
            val pageImageSource: PageImageSource = PageImageSource.UNDEFINED
    ) {
        companion object Defaults {
            /**
             * Returns a fresh configuration with all default values.
             */
            fun getDefault(): Configuration = Configuration()
        }

        /**
         * Int.MAX_VALUE in both dimensions means no size limit.
         */
        data class Size(
                val width: Int = Int.MAX_VALUE,
                val height: Int = Int.MAX_VALUE
        ) : Serializable
    }

    val logger: Logger = LoggerProvider.getLogger()

    /**
     * Process the given image and creates a new page.
     * You should call `deletePage()` on the returned page before getting rid of the page.
     * @throws IOException if storage directory cannot be created
     * @return processed page
     */
    fun processBitmap(srcImage: Bitmap, configuration: Configuration): Page {
        return processImage(srcImage, configuration, pageStorage)
    }

    /**
     * Process the given image and creates a new page.
     * You should call `deletePage()` on the returned page before getting rid of the page.
     * @throws IOException if storage directory cannot be created
     * @return processed page
     */
    fun processImageBytes(srcImage: ByteArray, configuration: Configuration): Page {
        val bmOptions: BitmapFactory.Options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.size, bmOptions)
        // decodeByteArray returns null for data it cannot decode, so undecodable bytes throw a
        // NullPointerException here.
        val page = processImage(bitmap!!, configuration, pageStorage)
        // The decoded bitmap is only an intermediate and is freed once the page has been written.
        bitmap.recycle()
        return page
    }

    /**
     * Process given image, with the given options and saving to the given storage.
     * If `createDocument` is true, this will run the contour detection and possibly crop the image.
     */
    fun processImage(srcImage: Bitmap, configuration: Configuration, storage: PageStorage): Page {
        // Each call gets a new random id, so each page has its own directory.
        val pageId = UUID.randomUUID().toString()
        val pageDirectory = storage.getPageDirectory(pageId)

        // An existing directory is reused; only a failed mkdirs throws.
        if (!pageDirectory.exists()) {
            if (!pageDirectory.mkdirs()) {
                throw IOException("Couldn't create dir")
            }
        }

        // Apply rotation and scaling.
        // Keep in mind that these changes transform the image and that all further processing uses this new image.
        var bitmap = srcImage
        // Transforms only for a positive orientation or a scale other than 1.0, so zero or
        // negative angles leave the image unrotated. The rotation is set first and the scale is
        // post-applied, so scaling acts on the rotated image; for 90 or 270 the width and height
        // swap.
        if (configuration.imageOrientation > 0 || configuration.imageScale != 1.0F) {
            val matrix = Matrix()
            if (configuration.imageOrientation > 0) {
                matrix.setRotate(configuration.imageOrientation.toFloat(), srcImage.width / 2f, srcImage.height / 2f)
            }
            if (configuration.imageScale != 1.0F) {
                matrix.postScale(configuration.imageScale, configuration.imageScale)
            }
            bitmap = Bitmap.createBitmap(srcImage, 0, 0, srcImage.width, srcImage.height, matrix, false)
        }
        // Now store the image(s) (full image and preview image).
        this.saveBitmap(storage.getOriginalImageFile(pageId), bitmap)

        if (configuration.createPreview) {
            // The longer side is mapped to previewSize, so smaller images are scaled up. Example:
            // previewSize 400 and 2000x1000 give 0.2, so the preview is 400x200.
            val previewScaleFactor = pageStorageSettings.previewSize / max(bitmap.height, bitmap.width).toDouble()
            val previewBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * previewScaleFactor).toInt(),
                (bitmap.height * previewScaleFactor).toInt(),
                false
            )
            this.saveBitmap(storage.getOriginalPreviewFile(pageId), previewBitmap)
            if (previewBitmap != srcImage)
                previewBitmap.recycle()
        }

        // Now detect the document on the image.
        var documentBitmap: Bitmap = bitmap
        var croppedBitmap: Bitmap? = null

            // The full polygon means the whole image is the document.
            var documentPolygon: List<PointF> = PolygonHelper.getFullPolygon()
            var pageContourStatus: DetectionStatus =
                DetectionStatus.ERROR_NOTHING_DETECTED
            if (configuration.createDocument) {
                contourDetector.setRequiredAspectRatios(configuration.requiredAspectRatios)
                contourDetector.setRectOfInterest(configuration.rectOfInterest)
                val result = contourDetector.detect(bitmap)
                // A null detection result counts as nothing detected.
                pageContourStatus = result?.status ?: DetectionStatus.ERROR_NOTHING_DETECTED
                // Too dark, too noisy and nothing detected keep the full polygon. Any other
                // status, including a document whose aspect ratio does not match, keeps the
                // detected polygon so it is still cropped.
                if (pageContourStatus != DetectionStatus.ERROR_NOTHING_DETECTED &&
                    pageContourStatus != DetectionStatus.ERROR_TOO_DARK && pageContourStatus != DetectionStatus.ERROR_TOO_NOISY) {
                    // Detection success or found document but has wrong rectangle not matching the aspect ratio
                    documentPolygon = result?.polygonF ?: emptyList()
                }

                documentBitmap =
                    if (documentPolygon.isNotEmpty() && documentPolygon != PolygonHelper.getFullPolygon()) {
                        croppedBitmap =
                            ImageProcessor(bitmap).crop(documentPolygon).processedBitmap()
                        croppedBitmap ?: bitmap.also { documentPolygon = PolygonHelper.getFullPolygon() }
                    } else bitmap

            // The cropped image has to fulfill the size limits specified when the process was called!
            var scaledBitmap: Bitmap = documentBitmap
            // The limit applies only when both width and height are set; a single limit is
            // ignored.
            if (configuration.documentImageSizeLimit.height != Int.MAX_VALUE && configuration.documentImageSizeLimit.width != Int.MAX_VALUE
            ) {
                scaledBitmap = BitmapUtils.scaleIfNeeded(
                    documentBitmap,
                    configuration.documentImageSizeLimit.width,
                    configuration.documentImageSizeLimit.height
                )
            }
            this.saveBitmap(storage.getDocumentImageFile(pageId), scaledBitmap)
            // Both files get the same bitmap, so the document and its unfiltered copy start out
            // identical.
            this.saveBitmap(storage.getUnfilteredDocumentImageFile(pageId), scaledBitmap)

            if (configuration.createPreview) {
                val previewScaleFactor = pageStorageSettings.previewSize / max(
                    scaledBitmap.height, scaledBitmap.width
                ).toDouble()
                val previewBitmap = Bitmap.createScaledBitmap(
                    scaledBitmap,
                    (scaledBitmap.width * previewScaleFactor).toInt(),
                    (scaledBitmap.height * previewScaleFactor).toInt(),
                    false
                )
                this.saveBitmap(storage.getDocumentPreviewFile(pageId), previewBitmap)
                this.saveBitmap(storage.getUnfilteredDocumentPreviewFile(pageId), previewBitmap)
                if (previewBitmap != srcImage)
                    previewBitmap.recycle()
            }

            // Free all images but the original.
            if (scaledBitmap != srcImage)
                scaledBitmap.recycle()
            }

        croppedBitmap?.let {
            if (it != srcImage)
                it.recycle()
        }

        if (bitmap != srcImage)
            bitmap.recycle()

        // The Page records the size limit as given, where Int.MAX_VALUE means unlimited.
        return Page(pageId, documentPolygon, pageContourStatus,
                documentImageSizeLimit = Page.Size(configuration.documentImageSizeLimit.width, configuration.documentImageSizeLimit.height),
                pageImageSource = configuration.pageImageSource)
    }

    /**
     * The scaled preview is returned to the caller, which then owns it and has to recycle it.
     */
    fun saveScaledPreview(previewFile: File, bitmap: Bitmap): Bitmap {
        val previewScaleFactor = pageStorageSettings.previewSize / max(bitmap.height, bitmap.width).toDouble()
        val scaled = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * previewScaleFactor).toInt(),
            (bitmap.height * previewScaleFactor).toInt(),
            false
        )
        this.saveBitmap(previewFile, scaled)
        return scaled
    }

    /**
     * Destructively deletes page data of given page from page storage.
     * Other pages with the same ID are affected as well!
     * No exception is thrown if no directory was found to delete.
     */
    fun deletePage(page: Page) {
        try {
            val pageDir = pageStorage.getPageDirectory(page.pageId)
            // Only an existing directory is deleted. A failed deletion is logged, not thrown.
            if (pageDir.exists() && pageDir.isDirectory && !pageDir.deleteRecursively()) {
                throw IOException("Couldn't delete")
            }
        } catch (cause: IOException) {
            logger.logException(cause)
        }
    }

    /**
     * Write errors are logged and swallowed, so processing goes on even if a file was not written.
     */
    fun saveBitmap(file: File, bitmap: Bitmap) {
        try {
            // Maps the storage setting to the Android compression format; the same format and
            // quality are used for every file.
            val imageFormat = when (pageStorageSettings.imageFormat) {
                CameraImageFormat.JPG -> Bitmap.CompressFormat.JPEG
                CameraImageFormat.PNG -> Bitmap.CompressFormat.PNG
            }
            imageFileIOProcessor.writeBitmap(
                bitmap, imageFormat,
                pageStorageSettings.imageQuality, file
            )
        } catch (cause: IOException) {
            logger.logException(cause)
        }
    }
}
