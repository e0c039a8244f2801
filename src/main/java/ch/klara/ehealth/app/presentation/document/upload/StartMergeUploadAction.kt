/*
 * Starts an upload with the MERGE strategy and calls onDone from the view model's completion
 * callback.
 */
package ch.klara.ehealth.app.presentation.document.upload

class StartMergeUploadAction(
    private val model: UploadDocumentComposeViewModel,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() =
        model.startUpload(UploadStrategy.MERGE) {
            onDone()
        }
}
