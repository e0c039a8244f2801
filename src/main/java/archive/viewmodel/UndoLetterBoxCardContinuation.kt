/*
 * Reverts a letterbox card on the server using the stored tenant id. It removes the matching
 * pending-operation entry under the caller's lock and republishes the model. Success goes to
 * letterboxSignLiveData and failure to letterboxMarkLiveData.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.apierror.exhaustive
import app.prefs.SecurePreferences2
import com.valrelin.data.model.LetterboxModel

internal class UndoLetterBoxCardContinuation(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val model: LetterboxModel,
    private val lock: Any,
) {

suspend fun undo() {
    if (showLoading) viewModel.loading.value = true

    val result = viewModel.repository.undoLetterBoxCard(
        tenantId = SecurePreferences2.getTenantId()!!,
        cardId = model.id.toString()
    )
    when (result) {
        is Result2.Success -> {
            if (showLoading) viewModel.loading.value = false
            // The caller-supplied lock serialises this mutation with other holders of the same
            // lock.
            synchronized(lock) {
                // On success the entry leaves the companion-wide sharedPendingOperations, matched
                // on the pair's first element against the card id.
                LetterBoxViewModel.sharedPendingOperations.removeIf { it.first == model.id.toString() }
            }

            viewModel.letterboxSignLiveData.value = model
        }
        is Result2.Error -> {
            if (showLoading) viewModel.loading.value = false
            synchronized(lock) {
                // On failure the entry leaves this instance's pendingOperations, matched on the
                // pair's second element.
                viewModel.pendingOperations.removeIf { it.second == model.id.toString() }
            }
            viewModel.letterboxMarkLiveData.value = model
            // The error is reported only after the model has been republished.
            ApiErrorHandler(result, viewModel.pageCount, false, viewModel.toastMessage)
        }
    }.exhaustive
}
}
