/*
 * Describes where a page's files live: one directory per page id, with one file per image variant
 * and preview inside it. Implementers supply rootDirectory, and the base names are fixed by
 * PageFileName.
 */
package app.page

import io.gallero.sdk.process.ImageFilterType
import java.io.File

interface PageStorage {

    val rootDirectory: File

    fun getDocumentPreviewFile(pageId: String): File

    fun getPageDirectory(pageId: String): File

    fun getOriginalPreviewFile(pageId: String): File

    fun getFilteredPreviewFile(pageId: String, filterType: ImageFilterType): File

    fun getUnfilteredDocumentFile(pageId: String): File

    fun getDocumentFile(pageId: String): File

    fun getOriginalFile(pageId: String): File

    fun getUnfilteredDocumentPreviewFile(pageId: String): File

    /**
     * The fileName values are base names without an extension.
     */
    enum class PageFileName(val fileName: String) {
        ORIGINAL_IMAGE("original_image"),
        ORIGINAL_IMAGE_PREVIEW("original_image_preview"),
        DOCUMENT_IMAGE("document_image"),
        DOCUMENT_IMAGE_PREVIEW("document_image_preview"),
        UNFILTERED_DOCUMENT_IMAGE("unfiltered_document_image"),
        UNFILTERED_DOCUMENT_IMAGE_PREVIEW("unfiltered_document_image_preview"),
        /**
         * This is only a prefix. The filter's name is appended to it to form each filtered
         * preview's name.
         */
        FILTERED_PREVIEW("filtered_preview_")
    }
}
