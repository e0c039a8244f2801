package app.page

import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import fileio.ImageFileIOProcessor
import java.io.IOException

/**
 * Moves the page folder from draft pages
 * to main page folder
 */
class DraftToMainMover(
    contourDetector: ContourDetector,
    draftPageStorage: DraftPageStorage,
    private val mainPageStorage: PageStorage,
    pageStorageSettings: PageStorageSettings,
    imageProcessor: ImageProcessor,
    imageFileIOProcessor: ImageFileIOProcessor
) : PageProcessor(
    contourDetector,
    draftPageStorage, // we need this to know paths of pages
    pageStorageSettings,
    imageProcessor,
    imageFileIOProcessor
) {

    fun moveDraftPagesToMain(page: Page) {

        try {
            // pageStorage is the draft storage passed to the superclass, so this is the draft
            // path.
            val draftDirectoryOfPages = pageStorage.getPageDirectory(page.pageId)
            val mainDirectoryOfPages = mainPageStorage.getPageDirectory(page.pageId)

            // A missing draft folder is not an error; nothing is moved.
            if (draftDirectoryOfPages.exists() && draftDirectoryOfPages.isDirectory) {
                // renameTo can fail, for example when the target already exists. The failure is
                // logged and rethrown to the caller.
                if (draftDirectoryOfPages.renameTo(mainDirectoryOfPages)) {
                    // yes ok, success
                } else {
                    throw IOException("Couldn't move draft pages")
                }
            }
        } catch (e: IOException) {
            logger.logException(e)
            throw e
        }
    }
}
