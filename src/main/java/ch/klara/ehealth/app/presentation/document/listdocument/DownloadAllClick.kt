/*
 * Click handler that forwards DocumentAction.DownloadAll to the injected action callback on every
 * invocation.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.presentation.document.DocumentAction

class DownloadAllClick(
    private val onAction: (DocumentAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(DocumentAction.DownloadAll)
    }
}
