/*
 * Builds a page's cropped, rotated, filtered and tuned images from stored images and writes them
 * back through the PageImageManager as ORIGINAL, UNFILTERED_DOCUMENT and DOCUMENT. Detection and
 * crop-and-rotate start from ORIGINAL and write both document images. Filtering starts from
 * UNFILTERED_DOCUMENT. Each pipeline is a list of operations run in a single processBitmap call,
 * and buildOperations places the filter among the tunes. The page-level methods return a Page copy
 * with the new settings; detection returns the unchanged page when it finds nothing. A missing
 * source file raises FileAccessException.
 */
package document.processing

import android.graphics.Bitmap
import android.graphics.PointF
import app.page.Page
import app.page.PageImageManager
import app.page.PageImageManager.ImageType
import imaging.BitmapScaler
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.Operation
import io.gallero.sdk.process.RotateOperation
import io.gallero.sdk.process.TuneOperation
import geometry.PolygonUtil
import java.io.File
import java.io.IOException
import kotlin.math.abs

open class PageProcessor(
    private val pageFileStorage: PageImageManager,
    private val contourDetector: ContourDetector,
    private val imageProcessor: ImageProcessor
) {

    // Turns a count of quarter turns into a rotation angle in degrees
    internal fun normalizeRotation(times: Int): Int {
        // Quarter turns count the other way round. times 1 gives -90, which is brought into range
        // as 360 - 90 = 270, and times -1 gives 90.
        val rotation = -1 * times * 90
        return if (rotation < 0) (360 - (abs(rotation) % 360)) else (rotation % 360)
    }

    /**
     * Int.MAX_VALUE in either dimension means no limit, and the same bitmap is returned. Otherwise
     * BitmapScaler scales it to the limit's width and height.
     */
    fun limitBitmapSize(bitmap: Bitmap, imageSizeLimit: Page.Size): Bitmap {
        return if (!(imageSizeLimit.height == Int.MAX_VALUE || imageSizeLimit.width == Int.MAX_VALUE))
            BitmapScaler.scale(bitmap, imageSizeLimit.width, imageSizeLimit.height) else bitmap
    }

    /**
     * Builds one pipeline on the full original: crop to the polygon, then the page's tunes and
     * filter in their order, then a rotation only when degrees is nonzero. Because rotation comes
     * last, the polygon stays in the original's coordinates. The result is whatever processBitmap
     * returns, so callers must handle null.
     */
    internal fun cropApplyFiltersTunesFromPage(
        processor: ImageProcessor,
        originalBitmap: Bitmap,
        polygon: List<PointF>,
        page: Page, degrees: Int = 0
    ): Bitmap? {
        val cropOperation = CropOperation(polygon)
        val operations = mutableListOf<Operation>(cropOperation)
        operations.addAll(buildOperations(page.filterOrder, page.filter, page.tunes))
        if (degrees != 0) operations.add(RotateOperation(degrees))

        return processor.processBitmap(originalBitmap, operations)
    }

    /**
     * filterOrder counts the tunes that run before the filter. With tunes a, b, c and filterOrder
     * 1 the list is a, filter, b, c; with 0 the filter comes first. filterOrder must lie in
     * 0..tunes.size, because take and takeLast throw IllegalArgumentException on a negative count.
     */
    internal fun buildOperations(
        filterOrder: Int,
        filter: ImageFilterType,
        tunes: List<TuneOperation>
    ): MutableList<Operation> {
        val tuneBeforeFilter = tunes.take(filterOrder)
        val tuneAfterFilter = tunes.takeLast(tunes.size - filterOrder)
        val operations = mutableListOf<Operation>()
        operations.addAll(tuneBeforeFilter)
        operations.add(FilterOperation(filter))
        operations.addAll(tuneAfterFilter)
        return operations
    }

    /**
     * Overwrites the stored image of the given type with a rotated copy, then recycles that copy.
     * The input bitmap is left for the caller to recycle.
     */
    @Throws(IOException::class)
    internal fun rotateAndSave(
        bitmap: Bitmap,
        angle: Int,
        pageId: String,
        imageType: ImageType,
        imageProcessor: ImageProcessor
    ) {
        val rotatedBitmap = imageProcessor.processBitmap(bitmap, listOf(RotateOperation(angle)))
            ?: throw BitmapAccessException("Unable to rotate")
        pageFileStorage.updateImage(rotatedBitmap, pageId, imageType)
        rotatedBitmap.recycle()
    }

    /**
     * Changes only the filter and keeps the page's tunes and filterOrder.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class, IOException::class)
    fun applyFilter(page: Page, filter: ImageFilterType): Page =
        applyFilterAndTunes(page, filter, page.tunes, page.filterOrder)

    /**
     * Always starts from UNFILTERED_DOCUMENT, so a new filter replaces the old one instead of
     * stacking on it, and the result is written as DOCUMENT. A failed load or processing step ends
     * in BitmapAccessException, and no page copy is returned.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class, IOException::class)
    fun applyFilterAndTunes(page: Page,
        filter: ImageFilterType,
        tunes: List<TuneOperation>,
        filterOrder: Int): Page {
        val unfilteredImageType = ImageType.UNFILTERED_DOCUMENT
        val unfilteredDocumentUri = pageFileStorage.getImageUri(page.pageId, unfilteredImageType)
        val unfilteredDocumentFileObject = File(unfilteredDocumentUri.path)
        if (!unfilteredDocumentFileObject.exists()) {
            throw FileAccessException("Unfiltered document image does not exists for this page.")
        }

        val unfilteredDocumentImg = pageFileStorage.loadImage(page.pageId, unfilteredImageType)

        unfilteredDocumentImg?.let { documentImg ->
            val operations = buildOperations(filterOrder, filter, tunes)
            val filteredDocumentImg = imageProcessor.processBitmap(documentImg, operations)

            filteredDocumentImg?.let { filteredDocumentImg ->
                pageFileStorage.updateImage(filteredDocumentImg, page.pageId, ImageType.DOCUMENT)
                filteredDocumentImg.recycle()
                documentImg.recycle()
                return page.copy(filter = filter, tunes = tunes, filterOrder = filterOrder)
            }
            // Reached only when processing returned null. The loaded image is freed before the
            // exception below.
            documentImg.recycle()
        }

        throw BitmapAccessException("Unable to apply filter and tunes")
    }

    /**
     * Rebuilds both document images from ORIGINAL with the given polygon and rotation, then
     * rotates ORIGINAL itself. Every pipeline crops before it rotates, so the polygon must be in
     * the unrotated original's coordinates. The returned page holds the polygon rotated by the
     * same angle, which matches the rotated original now in storage.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class, IOException::class)
    fun cropAndRotate(page: Page, times: Int, polygon: List<PointF>): Page {
        val pageId = page.pageId
        val originalImageType = ImageType.ORIGINAL
        val originalImageUri = pageFileStorage.getImageUri(pageId, originalImageType)
        val originalImageFileObject = File(originalImageUri.path)
        if (!originalImageFileObject.exists()) {
            throw FileAccessException("Original image does not exists for this page.")
        }

        val normalizedRotation = normalizeRotation(times)
        val originalBitmap = pageFileStorage.loadImage(pageId, originalImageType)

        originalBitmap?.let { originalBitmap ->
            val operations = listOf(CropOperation(polygon), RotateOperation(normalizedRotation))
            val unfilteredBitmap = imageProcessor.processBitmap(originalBitmap, operations)

            unfilteredBitmap?.let { unfilteredBitmap ->
                val scaledUnfilterBitmap = limitBitmapSize(unfilteredBitmap, page.documentImageSizeLimit)
                pageFileStorage.updateImage(scaledUnfilterBitmap, pageId, ImageType.UNFILTERED_DOCUMENT)
                scaledUnfilterBitmap.recycle()
                unfilteredBitmap.recycle()

                // The filtered image is built again from the original, not from the unfiltered
                // bitmap that was just recycled, and rotation is its last operation.
                val filteredImg =
                    (cropApplyFiltersTunesFromPage(imageProcessor, originalBitmap, polygon, page, normalizedRotation))
                        ?: throw BitmapAccessException("Unable to filter")

                val filteredDocumentImg = limitBitmapSize(filteredImg, page.documentImageSizeLimit)
                pageFileStorage.updateImage(filteredDocumentImg, pageId, ImageType.DOCUMENT)
                filteredDocumentImg.recycle()
                filteredImg.recycle()

                // The original is rotated only after both document images have been built from it.
                // It is recycled right afterwards, so no later step may use it.
                rotateAndSave(originalBitmap, normalizedRotation, pageId, originalImageType, imageProcessor)
                originalBitmap.recycle()

                pageFileStorage.deleteImages(pageId)

                return page.copy(
                    polygon = if (polygon.isNotEmpty()) PolygonUtil.rotate(polygon, normalizedRotation) else polygon
                )
            }
        }
        // Reached when loading the original, or cropping and rotating it, returns null.
        throw BitmapAccessException("Unable to crop and rotate")
    }

    /**
     * Detects the document outline on ORIGINAL and builds both document images from it without
     * rotation. If the original cannot be loaded or the detector returns null, the page comes back
     * unchanged instead of failing.
     */
    @Throws(FileAccessException::class, BitmapAccessException::class, IOException::class)
    fun detectAndCropPage(page: Page): Page {
        val originalImageType = ImageType.ORIGINAL
        val originalImageUri = pageFileStorage.getImageUri(page.pageId, originalImageType)
        val originalImageFileObject = File(originalImageUri.path)
        if (!originalImageFileObject.exists()) {
            throw FileAccessException("Original image does not exists for this page.")
        }

        val originalBitmap = pageFileStorage.loadImage(page.pageId, originalImageType)

        originalBitmap?.let { originalImg ->
            val contourDetectionResult = contourDetector.detect(originalImg)
            contourDetectionResult?.let { contourResult ->
                val polygon = contourResult.polygonF
                val cutFilteredBitmap = cropApplyFiltersTunesFromPage(imageProcessor, originalImg, polygon, page)
                // Follows the same rule as limitBitmapSize but lets a null crop through, so a null
                // from either the crop or the scaling is reported below as a scaling failure.
                val filteredBitmap = if (!(page.documentImageSizeLimit.height == Int.MAX_VALUE ||
                            page.documentImageSizeLimit.width == Int.MAX_VALUE) && cutFilteredBitmap != null
                ) BitmapScaler.scale(
                    cutFilteredBitmap,
                    page.documentImageSizeLimit.width,
                    page.documentImageSizeLimit.height
                ) else cutFilteredBitmap

                filteredBitmap
                    ?: throw BitmapAccessException("Unable to scale image")

                // Without a filter the document image already is the unfiltered one
                val unfilteredBitmap = when (page.filter) {
                    ImageFilterType.NONE -> filteredBitmap
                    else -> imageProcessor.processBitmap(originalImg, listOf(CropOperation(polygon)))
                }

                unfilteredBitmap
                    ?: throw BitmapAccessException("Unable to crop image")

                pageFileStorage.updateImage(filteredBitmap, page.pageId, ImageType.DOCUMENT)
                pageFileStorage.updateImage(unfilteredBitmap, page.pageId, ImageType.UNFILTERED_DOCUMENT)

                pageFileStorage.deleteImages(page.pageId)

                originalImg.recycle()
                filteredBitmap.recycle()
                unfilteredBitmap.recycle()
                cutFilteredBitmap?.recycle()

                return page.copy(polygon = polygon, detectionStatus = contourResult.status)
            }
        }
        return page
    }
}
