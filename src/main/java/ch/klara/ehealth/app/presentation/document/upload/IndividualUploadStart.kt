/*
 * Starts the view model's upload using UploadStrategy.INDIVIDUAL each time it is invoked.
 */
package ch.klara.ehealth.app.presentation.document.upload

internal class IndividualUploadStart(
    private val viewModel: UploadDocumentComposeViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.startUpload(UploadStrategy.INDIVIDUAL)
}
