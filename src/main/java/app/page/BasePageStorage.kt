/*
 * Builds the file paths for a page's images. Each page gets a subdirectory of the root, named by
 * its id, and each image variant gets a fixed base name from PageStorage.PageFileName, with the
 * configured format extension appended when the settings ask for it. Subclasses supply
 * rootDirectory. These methods only put paths together and never create or check files.
 */
package app.page

import io.gallero.sdk.process.ImageFilterType
import java.io.File

abstract class BasePageStorage(val pageStorageSettings: PageStorageSettings) :
    PageStorage {

    override fun getDocumentPreviewFile(pageId: String): File {
        return pagesDirectory.resolve(pageId).resolve(
            withExtension(PageStorage.PageFileName.DOCUMENT_IMAGE_PREVIEW.fileName)
        )
    }

    override fun getPageDirectory(pageId: String): File {
        return pagesDirectory.resolve(pageId)
    }

    override fun getOriginalPreviewFile(pageId: String): File {
        return pagesDirectory.resolve(pageId).resolve(
            withExtension(PageStorage.PageFileName.ORIGINAL_IMAGE_PREVIEW.fileName)
        )
    }

    /**
     * The filter's name goes after the "filtered_preview_" prefix, so each filter gets its own
     * file. A filterName of X resolves to pageId/filtered_preview_X plus any extension.
     */
    override fun getFilteredPreviewFile(pageId: String, filterType: ImageFilterType): File {
        return pagesDirectory.resolve(pageId).resolve(
            withExtension(PageStorage.PageFileName.FILTERED_PREVIEW.fileName + filterType.filterName)
        )
    }

    override fun getUnfilteredDocumentFile(pageId: String): File {
        return pagesDirectory.resolve(pageId).resolve(
            withExtension(PageStorage.PageFileName.UNFILTERED_DOCUMENT_IMAGE.fileName)
        )
    }

    override fun getDocumentFile(pageId: String): File {
        return pagesDirectory.resolve(pageId).resolve(
            withExtension(PageStorage.PageFileName.DOCUMENT_IMAGE.fileName)
        )
    }

    override fun getOriginalFile(pageId: String): File {
        return pagesDirectory.resolve(pageId).resolve(
            withExtension(PageStorage.PageFileName.ORIGINAL_IMAGE.fileName)
        )
    }

    override fun getUnfilteredDocumentPreviewFile(pageId: String): File {
        return pagesDirectory.resolve(pageId).resolve(
            withExtension(PageStorage.PageFileName.UNFILTERED_DOCUMENT_IMAGE_PREVIEW.fileName)
        )
    }

    /**
     * Pages sit directly under rootDirectory, with no extra folder level.
     */
    val pagesDirectory: File
        get() = rootDirectory

    /**
     * The extension is concatenated with no separator, so any dot has to be part of
     * formatExtension. With the flag off, the base name is returned unchanged.
     */
    fun withExtension(imageTypeName: String): String {
        return if (pageStorageSettings.addImageFileFormatExtension) {
            imageTypeName + pageStorageSettings.imageFormat.formatExtension
        } else {
            imageTypeName
        }
    }
}
