/*
 * Refreshes AI status for a batch of letterbox models. Ids of models that AiStatusHelper counts as
 * pending go to fetchStatus, together with the view model's list LiveData and status map. Models
 * it counts as processing are then published to letterboxSearchLiveData2.
 */
package archive.viewmodel

import app.aistatus.AiStatusHelper
import app.state.AppLogger
import com.valrelin.data.model.LetterboxModel
import kotlinx.coroutines.CoroutineScope

internal class FetchAiStatusContinuation(
    private val models: List<LetterboxModel>,
    private val tenantId: String,
    private val viewModel: LetterBoxViewModel,
    private val scope: CoroutineScope,
) {

suspend fun fetch() {
    try {
        val pendingModels =
            models.filter { AiStatusHelper.isPending(it) }
        // Any pending model with a null id throws here, so the catch logs the exception and the
        // search LiveData is not updated.
        val ids = pendingModels.map { it.id!! }
        AiStatusHelper.fetchStatus(
            tenantId = tenantId,
            modelIds = ids,
            liveData = viewModel.letterboxListLiveData,
            statusMap = viewModel.statusMap
        )

        val processingSearchModels =
            models.filter { AiStatusHelper.isProcessing(it) }
        viewModel.letterboxSearchLiveData2.value = processingSearchModels
    } catch (e: Exception) {
        // Exceptions are only logged through AppLogger on the supplied scope, so callers never see
        // a failure.
        with(AppLogger) { scope.log("Exception: $e") }
    }
}
}
