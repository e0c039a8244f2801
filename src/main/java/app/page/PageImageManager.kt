/*
 * Turns bitmaps or raw bytes into Page records through PageProcessor, and reads, replaces or
 * removes a page's stored images. Paths come from PageStorage and bitmaps are loaded through
 * FileIOProcessor. loadImage, getImageUri, loadPreviewImage and updateImage each map an ImageType
 * to one file with the same when expression. Adding a type therefore means extending all four.
 */
package app.page

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import fileio.FileIOProcessor
import io.gallero.sdk.process.ImageFilterType

open class PageImageManager(
    val pageStorageProcessor: PageProcessor,
    val pageStorage: PageStorage,
    val fileIOProcessor: FileIOProcessor
) {

    fun processImage(image: Bitmap, configuration: PageProcessor.Configuration): Page {
        return pageStorageProcessor.createDefaultPage(image, configuration)
    }

    fun processImageData(image: ByteArray, configuration: PageProcessor.Configuration): Page {
        return pageStorageProcessor.createPageFromBytes(image, configuration)
    }

    /**
     * Uses the default configuration and keeps only the new page's id.
     */
    fun processImageToString(image: Bitmap): String {
        return processImage(image, PageProcessor.Configuration.createDefault()).pageId
    }

    /**
     * Only pageImageSource is set here, and every other Configuration field keeps its default.
     */
    fun processImageWithSource(image: Bitmap, pageImageSource: PageImageSource): String {
        return processImage(
            image,
            PageProcessor.Configuration(pageImageSource = pageImageSource)
        ).pageId
    }

    /**
     * options goes to loadBitmap unchanged, including when it is null.
     */
    fun loadImage(pageId: String, type: ImageType, options: BitmapFactory.Options? = null): Bitmap {
        val file = when (type) {
            ImageType.ORIGINAL -> pageStorage.getOriginalFile(pageId)
            ImageType.DOCUMENT -> pageStorage.getDocumentFile(pageId)
            ImageType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentFile(pageId)
        }
        return fileIOProcessor.loadBitmap(file, options)
    }

    /**
     * Makes a file URI for the path without checking that the file exists.
     */
    fun getImageUri(pageId: String, type: ImageType): Uri {
        return when (type) {
            ImageType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalFile(pageId))
            ImageType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentFile(pageId))
            ImageType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentFile(pageId))
        }
    }

    /**
     * Same mapping as loadImage, but it reads the smaller preview file of each variant.
     */
    fun loadPreviewImage(pageId: String, type: ImageType, options: BitmapFactory.Options? = null): Bitmap {
        val file = when (type) {
            ImageType.ORIGINAL -> pageStorage.getOriginalPreviewFile(pageId)
            ImageType.DOCUMENT -> pageStorage.getDocumentPreviewFile(pageId)
            ImageType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentPreviewFile(pageId)
        }
        return fileIOProcessor.loadBitmap(file, options)
    }

    // Deletes the page directory together with all of its files.
    fun hasImage(pageId: String): Boolean {
        // Returns the result of deleteRecursively, which is false when some entry in the tree
        // could not be removed.
        return pageStorage.getPageDirectory(pageId).deleteRecursively()
    }

    // Removes the cached filtered previews of the page.
    fun deleteImages(pageId: String) {
        // Goes through every ImageFilterType so that no filter's preview is left behind. Absent
        // files are skipped, and a failed delete is ignored.
        for (filterType in ImageFilterType.values()) {
            val previewFile = pageStorage.getFilteredPreviewFile(pageId, filterType)
            if (previewFile.exists()) {
                previewFile.delete()
            }
        }
    }

    /**
     * Overwrites the chosen variant of an existing page. The preview is rebuilt from the same
     * bitmap, so both files keep matching content.
     */
    fun updateImage(image: Bitmap, existingPageId: String, type: ImageType) {
        val file = when (type) {
            ImageType.ORIGINAL -> pageStorage.getOriginalFile(existingPageId)
            ImageType.DOCUMENT -> pageStorage.getDocumentFile(existingPageId)
            ImageType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentFile(existingPageId)
        }
        val previewFile = when (type) {
            ImageType.ORIGINAL -> pageStorage.getOriginalPreviewFile(existingPageId)
            ImageType.DOCUMENT -> pageStorage.getDocumentPreviewFile(existingPageId)
            ImageType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentPreviewFile(existingPageId)
        }
        pageStorageProcessor.saveBitmap(file, image)
        pageStorageProcessor.createPreview(previewFile, image)
    }

    /**
     * Picks which stored variant of a page is meant. Each value maps to one full-size file and one
     * preview file in PageStorage.
     */
    enum class ImageType {
        ORIGINAL,
        DOCUMENT,
        UNFILTERED_DOCUMENT
    }
}
