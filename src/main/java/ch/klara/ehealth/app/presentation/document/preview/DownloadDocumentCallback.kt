/*
 * Runs a document download through the view model when the action fires.
 */
package ch.klara.ehealth.app.presentation.document.preview

import callback.ActionCallback
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel

class DownloadDocumentCallback(
    private val viewModel: DownloadDocumentViewModel,
) : ActionCallback {
    override fun onAction() {
        // The download is prepared first, and only then started.
        viewModel.prepareDownload()
        viewModel.startDownload()
    }
}
