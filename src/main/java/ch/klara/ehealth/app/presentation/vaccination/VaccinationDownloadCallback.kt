/*
 * Adapts a document download view model to the reload callback interface, so each reload request
 * restarts that model's download.
 */
package ch.klara.ehealth.app.presentation.vaccination

import callback.ReloadCallback
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel

class VaccinationDownloadCallback(
    private val model: DownloadDocumentViewModel
) : ReloadCallback {

    // Resets the download state before loading again.
    override fun onReload() {
        model.clearState()
        model.reload()
    }

}
