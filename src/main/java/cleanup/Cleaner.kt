/*
 * Deletes pages through one of two processors: removePages hands each page to the main storage's
 * processor, removeDraftPages hands each to the draft mover.
 */
package cleanup

import app.page.DocumentStorage
import app.page.DraftToMainMover
import app.page.Page
import app.page.PageProcessor

/** Removes pages (and their files) from the SDK's page storages. */
class Cleaner(
    private val documentStorage: DocumentStorage,
    private val mainPageStorageProcessor: PageProcessor,
    private val draftPageStorageProcessor: DraftToMainMover
) {
    fun removePages(pages: List<Page>) = pages.forEach { mainPageStorageProcessor.deletePage(it) }

    fun removeDraftPages(pages: List<Page>) = pages.forEach { draftPageStorageProcessor.deletePage(it) }
}
