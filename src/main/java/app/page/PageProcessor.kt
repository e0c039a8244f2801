/*
 * Builds stored pages from a bitmap. createPage makes a per-page directory and saves the rotated
 * or scaled original, plus a preview if asked. When document creation is requested, it also runs
 * contour detection, crops to the detected polygon, applies the size limit and writes the document
 * images and previews. All image writes go through saveBitmap, which takes its encoding from
 * PageStorageSettings and logs IOExceptions instead of throwing. createDefaultPage and
 * createPageFromBytes call createPage with the default pageStorage, and Configuration holds the
 * per-call options.
 */
package app.page

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import fileio.ImageFileIOProcessor
import imaging.BitmapScaler
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.util.log.Logger
import logging.LoggerFactory
import geometry.PolygonUtil
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.UUID

open class PageProcessor(
        private val contourDetector: ContourDetector,
        val pageStorage: PageStorage,
        private val pageStorageSettings: PageStorageSettings,
        private val imageProcessor: ImageProcessor,
        private val imageFileIOProcessor: ImageFileIOProcessor
) {
    val logger: Logger = LoggerFactory.getLogger()

    fun createDefaultPage(srcImage: Bitmap, configuration: Configuration): Page {
        return createPage(srcImage, configuration, pageStorage)
    }

    /**
     * Returns a Page describing the stored files, or a bare Page() after deleting the directory
     * when cropping fails. srcImage stays the caller's: each recycle below is guarded against it.
     */
    fun createPage(srcImage : Bitmap, configuration: Configuration, destinationPageStorage: PageStorage): Page {
        val srcCopy: Bitmap
        // A new random id per call gives each page its own directory.
        val pageId = UUID.randomUUID().toString()
        val pageDirectory = destinationPageStorage.getPageDirectory(pageId)
        if (!pageDirectory.exists() && !pageDirectory.mkdirs()) {
            throw IOException("Couldn't create dir")
        }

        val orientation = configuration.imageOrientation
        // A copy is made only when rotation or scaling is needed; otherwise srcCopy is srcImage
        // itself, which is why later recycles compare against srcImage.
        if (orientation > 0 || configuration.imageScale != 1f) {
            val matrix = Matrix()

            if (orientation > 0) {
                // Rotation is set about the centre and scaling is post-concatenated, so the image
                // is rotated first and then scaled.
                matrix.setRotate(orientation.toFloat(), srcImage.width / 2f, srcImage.height / 2f)
            }
            if (configuration.imageScale != 1f) {
                matrix.postScale(configuration.imageScale, configuration.imageScale)
            }

            srcCopy = Bitmap.createBitmap(srcImage, 0, 0, srcImage.width, srcImage.height, matrix, false)

        } else {
            srcCopy = srcImage
        }

        val originalFile = destinationPageStorage.getOriginalFile(pageId)
        saveBitmap(originalFile, srcCopy)

        if (configuration.createPreview) {
            // Makes the longer side equal previewTargetMax: 1000 over a 4000x3000 image gives 0.25
            // and a 1000x750 preview, while smaller images are enlarged.
            val ratio = pageStorageSettings.previewTargetMax.toDouble() / maxOf(srcCopy.height, srcCopy.width)
            val originalPreviewBitmap = Bitmap.createScaledBitmap(srcCopy, (srcCopy.width * ratio).toInt(),
                    (srcCopy.height * ratio).toInt(), false)

            val file = destinationPageStorage.getOriginalPreviewFile(pageId)
            saveBitmap(file, originalPreviewBitmap)

            originalPreviewBitmap.recycle()
        }

        var documentPoly: List<PointF> = PolygonUtil.defaultPolygon()
        var detectionStatus: DetectionStatus = DetectionStatus.ERROR_NOTHING_DETECTED
        if (configuration.createDocument) {
            // The detector's aspect ratios and rect of interest are set right before detect, so
            // this call uses this configuration's values.
            contourDetector.setRequiredAspectRatios(configuration.requiredAspectRatios)
            contourDetector.setRectOfInterest(configuration.rectOfInterest)
            val result = contourDetector.detect(srcCopy)
            // A null result is treated as nothing detected.
            detectionStatus = result?.status ?: DetectionStatus.ERROR_NOTHING_DETECTED
            // Without a usable detection the default polygon is kept
            documentPoly =
                if (detectionStatus != DetectionStatus.ERROR_NOTHING_DETECTED
                    && detectionStatus != DetectionStatus.ERROR_TOO_DARK
                    && detectionStatus != DetectionStatus.ERROR_TOO_NOISY
                ) {
                    // For every other status the detected polygon is used, or an empty list when
                    // the result has none.
                    result?.polygonF ?: emptyList()
                } else {
                    documentPoly
                }
            val documentCheck = CropOperation(documentPoly)
            var documentBitmap = srcCopy
            // An empty or default polygon skips cropping, leaving documentBitmap equal to srcCopy.
            if (documentPoly.isNotEmpty() && documentPoly != PolygonUtil.defaultPolygon()) {
                documentBitmap = imageProcessor.processBitmap(
                    documentBitmap,
                    listOf(documentCheck)
                ) ?: run {
                    // A null crop result tears down the half-built page: the copy is freed, the
                    // directory with the saved original is deleted and an empty Page is returned.
                    if (srcCopy != srcImage) {
                        srcCopy.recycle()
                    }
                    pageDirectory.deleteRecursively()
                    return Page()
                }
            }
            var scaledBitmap = documentBitmap
            // Scaling happens only when both limits are set; Int.MAX_VALUE, the Size default, in
            // either dimension means no limit.
            if (configuration.documentImageSizeLimit.height != Int.MAX_VALUE
                && configuration.documentImageSizeLimit.width != Int.MAX_VALUE
            ) {
                val scaled = BitmapScaler.scale(
                    documentBitmap,
                    configuration.documentImageSizeLimit.width,
                    configuration.documentImageSizeLimit.height
                )
                scaledBitmap = scaled
            }
            // The same bitmap is written as both the document and its unfiltered variant, so both
            // start out identical.
            saveBitmap(destinationPageStorage.getDocumentFile(pageId), scaledBitmap)
            saveBitmap(destinationPageStorage.getUnfilteredDocumentFile(pageId), scaledBitmap)

            if (configuration.createPreview) {
                // Same longest-side ratio as the original preview, taken from the cropped and
                // limited bitmap.
                val previewRatio = pageStorageSettings.previewTargetMax.toDouble() / maxOf(scaledBitmap.height, scaledBitmap.width)
                val documentPreviewBitmap = Bitmap.createScaledBitmap(
                    scaledBitmap,
                    (scaledBitmap.width * previewRatio).toInt(),
                    (scaledBitmap.height * previewRatio).toInt(), false
                )
                val documentPreviewFile = destinationPageStorage.getDocumentPreviewFile(pageId)
                saveBitmap(documentPreviewFile, documentPreviewBitmap)

                val documentPreviewFileUn = destinationPageStorage.getUnfilteredDocumentPreviewFile(pageId)
                saveBitmap(documentPreviewFileUn, documentPreviewBitmap)

                documentPreviewBitmap.recycle()
            }
            if (scaledBitmap != srcImage) {
                scaledBitmap.recycle()
            }
            if (documentBitmap != srcImage) {
                documentBitmap.recycle()
            }
        }
        if (srcCopy != srcImage) {
            srcCopy.recycle()
        }

        return Page(
                pageId = pageId,
                polygon = documentPoly,
                detectionStatus = detectionStatus,
                documentImageSizeLimit = Page.Size(configuration.documentImageSizeLimit.width, configuration.documentImageSizeLimit.height),
                pageImageSource = configuration.pageImageSource
        )
    }

    /**
     * Decodes with default options and recycles the result afterwards, since createPage does not
     * recycle its source.
     */
    fun createPageFromBytes(srcImage: ByteArray, configuration: Configuration): Page {
        val options = BitmapFactory.Options()
        val originalBitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.size, options)
        val page = createPage(originalBitmap, configuration, pageStorage)
        originalBitmap.recycle()
        return page
    }

    /**
     * Unlike the previews in createPage, this bitmap is returned rather than recycled, so the
     * caller must free it.
     */
    fun createPreview(previewFile: File, bitmap: Bitmap): Bitmap {
        val ratio = pageStorageSettings.previewTargetMax.toDouble() / maxOf(bitmap.height, bitmap.width)
        val previewBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(),
                (bitmap.height * ratio).toInt(), false)
        saveBitmap(previewFile, previewBitmap)

        return previewBitmap
    }

    /**
     * Failures are logged, not thrown, and a missing directory is ignored.
     */
    fun deletePage(page: Page) {
        try {
            val file  = pageStorage.getPageDirectory(page.pageId)
            if (file.exists() && file.isDirectory && !file.deleteRecursively()) {
                throw IOException("Couldn't delete")
            }
        } catch (e: IOException) {
            logger.logException(e)
        }
    }


    /**
     * IOExceptions from writing are only logged, so a failed save does not stop page creation.
     */
    fun saveBitmap(file: File, bitmap: Bitmap) {
        try {
            val format = when (pageStorageSettings.imageFormat) {
                ImageFormat.JPG -> Bitmap.CompressFormat.JPEG
                ImageFormat.PNG -> Bitmap.CompressFormat.PNG
            }

            imageFileIOProcessor.saveImage(
                bitmap,
                format,
                pageStorageSettings.imageQuality,
                file)
        } catch (e: IOException) {
            logger.logException(e)
        }

    }

    /**
     * Defaults give a preview but no document, no size limit, no rotation or scaling, no required
     * aspect ratios and a rect of interest spanning 0 to 1 on both axes.
     */
    data class Configuration constructor(
            val createPreview: Boolean = true,
            val createDocument: Boolean = false,
            val documentImageSizeLimit: Size = Size(),
            val imageScale: Float = 1.0f,
            val imageOrientation: Int = 0,
            val requiredAspectRatios: List<PageAspectRatio> = ArrayList(),
            val rectOfInterest: RectF = RectF(0f, 0f, 1f, 1f),
            val pageImageSource: PageImageSource = PageImageSource.UNDEFINED) {

        data class Size(
                val width: Int = Int.MAX_VALUE,
                val height: Int = Int.MAX_VALUE
        ) : Serializable

        companion object {

            fun createDefault(): Configuration {
                return Configuration()
            }
        }
    }
}
