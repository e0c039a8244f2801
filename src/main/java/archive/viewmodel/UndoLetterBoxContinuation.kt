/*
 * Undoes a letterbox card on the server for the stored tenant, then prunes shared state under a
 * lock supplied by the caller. On success it posts the model to letterUpdate, and on failure to
 * letterDelete. Loading is toggled only when showLoading is set.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import com.valrelin.data.model.LetterboxModel

    class UndoLetterBoxContinuation(
        private val showLoading: Boolean,
        private val viewModel: ArchiveViewModel,
        private val model: LetterboxModel,
        private val lock: Any,
    ) {

        /**
         * True when the pair's second value equals the model id as text, so id 42 matches ("x",
         * "42").
         */
        private fun matchesRightId(model: LetterboxModel, folder: Pair<Any?, String>) =
            folder.second == model.id.toString()

        /**
         * The same test applied to the pair's first value; it prunes progressList.
         */
        private fun matchesLeftId(model: LetterboxModel, pair: Pair<String, String>) =
            pair.first == model.id.toString()

    suspend fun execute() {
            if (showLoading) viewModel.loading .value= true

            // Throws NullPointerException before any request if no tenant id is stored.
            val tenantId =SecurePreferences2.getTenantId()!!
            val result = viewModel.repository.undoLetterBoxCard(tenantId, model.id.toString())
            when (result) {
                is Result.Success -> {
                    if (showLoading) viewModel.loading.value = false
                    // Both lists are shared, so changes go through the same lock
                    synchronized(lock) {
                        // progressList is reached through the class name rather than the instance,
                        // so every ArchiveViewModel shares it.
                        ArchiveViewModel.progressList.removeIf { matchesLeftId(model, it) }
                    }
                    // Posted after pruning, so observers read progressList without this card.
                    viewModel.letterUpdate.value = model
                }

                is Result.Error -> {
                    if (showLoading) viewModel.loading.value = false
                    synchronized(lock) {
                        viewModel.selectedFolders.removeIf { matchesRightId(model, it) }

                    }
                    viewModel.letterDelete.value = model
                    ApiErrorHandler(result, viewModel.pageCount, false, viewModel.toastMessage)


                }
            }.exhaustive
        }
    }
