/*
 * Downloads a PDF by document id and publishes the result to pdfStreamLiveData. The shared pdfJob
 * is cancelled after either outcome.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.apierror.exhaustive

internal class GetPdfDocContinuation(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val documentId: String,
) {
suspend fun execute() {
    if (showLoading) viewModel.loading.value = true

    val result = viewModel.repository.getPdf(documentId)
    when (result) {
        is Result2.Success -> {
            // The value published is whatever b() returns on the result data.
            viewModel.pdfStreamLiveData.value = result.data.b()
            // pdfJob lives on the LetterBoxViewModel companion, so this cancels a job shared by
            // all instances.
            LetterBoxViewModel.pdfJob?.cancel()
        }

        is Result2.Error -> {
            viewModel.toastMessage.value = "get_pdf_fail"
           ApiErrorHandler(result, viewModel.pageCount, false, viewModel.toastMessage)
            LetterBoxViewModel.pdfJob?.cancel()
        }
    }.exhaustive

    // Loading is cleared after pdfJob has been cancelled, and only if this call set it.
    if (showLoading) viewModel.loading.value = false
}
}
