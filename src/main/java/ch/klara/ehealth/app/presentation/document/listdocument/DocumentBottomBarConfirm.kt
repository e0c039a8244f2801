/*
 * Confirm callback that, on each confirmation, calls onConfirmDownload and then startDownload on
 * the download view model, in that order.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import callback.ConfirmCallback
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel

class DocumentBottomBarConfirm(
    private val model: DownloadDocumentViewModel
) : ConfirmCallback {
    override fun onConfirm() {
        model.onConfirmDownload()
        model.startDownload()
    }
}
