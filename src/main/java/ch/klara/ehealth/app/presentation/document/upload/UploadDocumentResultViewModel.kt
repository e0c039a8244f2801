/*
 * Loads the document upload results stored in the saved state once at creation and exposes them as
 * a read-only state flow.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.lifecycle.SavedStateHandle

import ch.klara.ehealth.app.domain.model.document.DocumentUploadResult
import ch.klara.ehealth.core.base.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import session.EHealthAppSession

class UploadDocumentResultViewModel(
    private val stateHandle: SavedStateHandle,
    private val eHealthAppSession: EHealthAppSession,
) : BaseViewModel() {

    private val mutableResults: MutableStateFlow<List<DocumentUploadResult>> = MutableStateFlow(emptyList())
    val results = mutableResults.asStateFlow()

    init {
        val currentList = stateHandle.get<List<DocumentUploadResult>>("DOCUMENT_UPLOAD_RESULT_LIST")
        // A missing key leaves the empty initial list in place, so collectors never receive null.
        currentList?.let { list ->
            mutableResults.value = list
        }
    }
}
