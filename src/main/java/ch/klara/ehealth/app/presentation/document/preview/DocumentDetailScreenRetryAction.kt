/*
 * Retry handler for one document. If the document already has a uri, it only calls onOpen.
 * Otherwise it turns auto-open off, resets the model, and downloads just this document again.
 */
package ch.klara.ehealth.app.presentation.document.preview

import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import download.LocalDocument

internal class DocumentDetailScreenRetryAction(
    private val document: LocalDocument,
    private val onOpen: () -> Unit,
    private val model: DownloadDocumentViewModel
) : () -> Unit {
    override fun invoke() {
        if (document.uri != null) {
            onOpen()
        } else {
            model.setAutoOpen(false)
            model.reset()
            model.downloadDocuments(listOf(document.document))
        }
    }
}
