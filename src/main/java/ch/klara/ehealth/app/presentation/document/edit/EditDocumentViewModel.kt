/*
 * Edits an existing document's metadata and tags. The document comes from the saved state handle.
 * Once the inherited metadata screen data is fetched, the document's fields are copied into the
 * shared _metadata state and its stored tags are streamed into tagsState. addTag and removeTag
 * assign a new list each time, so editedTags emits on every change. update sends the metadata and
 * the tag names through two use cases, merges their results into one and reports it to the
 * caller's callbacks, toggling the loading flag around the work.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.DocumentComposeMetadataViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ch.klara.ehealth.core.domain.Resource
import session.EHealthAppSession
import usecase.DocumentActions
import usecase.GetMetadataInitScreenUseCase

class EditDocumentViewModel(
    private val documentActions: DocumentActions,
    appSession: EHealthAppSession,
    getMetadataInitScreenUseCase: GetMetadataInitScreenUseCase,
    stateHandle: SavedStateHandle,
) : DocumentComposeMetadataViewModel(documentActions, appSession, getMetadataInitScreenUseCase) {

    /**
     * Null when nothing was stored under this key; in that case tag loading and update do nothing,
     * and the metadata fields fall back to empty strings and nulls.
     */
    private val documentModel = stateHandle.get<DocumentModel>("DOCUMENT_EDIT_META_DATA")
    /**
     * With no document this is empty, and tags added later carry that empty id.
     */
    val documentId = documentModel?.id ?: ""

    private val editLoadingState = MutableStateFlow(false)
    /**
     * Refers to the same flow as editLoadingState; it is true while update runs.
     */
    val updatingState: MutableStateFlow<Boolean>
        get() = editLoadingState

    private val tagsState = MutableStateFlow(emptyList<DocumentTag>())
    val editedTags: StateFlow<List<DocumentTag>> = tagsState.asStateFlow()

    fun addTag(tag:String)
    {
        // Appends without checking for an existing tag of the same text, so duplicates can appear.
        tagsState.value = arrayListOf<DocumentTag>().also {
                newList -> newList.addAll(tagsState.value)
            newList.add(DocumentTag(
                documentId = documentId,
                tag = tag,
                userId = eHealthAppSession.getUserName()
            ))
        }
    }

    fun removeTag(tag: DocumentTag)
    {
        // Matches by tag text, so every tag with that text goes; for example, two "x" tags are
        // both removed.
        tagsState.value = tagsState.value.filter { t ->  t.tag != tag.tag }
    }


    init {
        viewModelScope.launch {
            // Both steps run in the callback passed to fetchMetadataInitScreen: metadata first,
            // then tag loading in its own coroutine.
            fetchMetadataInitScreen {
                initMetadata(documentModel)
                loadDocumentTags(documentModel)
            }
        }
    }

    private suspend fun initMetadata(documentModel: DocumentModel?) {

        val languageCode = documentModel?.attachment?.culture
        // Takes the current screen state; if it has no data or no culture matches the document's
        // code, documentCulture stays unchanged.
        val metaDataInitScreen = uiState.first()
        metaDataInitScreen.data?.metadataSet?.documentCulture?.firstOrNull { it.code == languageCode }
            ?.let {
                _metadata.value = _metadata.value.copy(
                    documentCulture = it
                )
            }


        // Leaves documentCulture out, so the culture chosen above survives this copy.
        _metadata.value = _metadata.value.copy(
            documentTitle = documentModel?.title ?: "",
            documentDescription = documentModel?.description ?: "",
            documentType = documentModel?.type,
            documentCategory = documentModel?.category,
            documentFacilityType = documentModel?.facility,
            documentPractice = documentModel?.practice,
            documentSecurity = documentModel?.security,
            documentDateCreated = documentModel?.formatDateTime(true) ?: "",
            documentFormatCode = documentModel?.attachment?.formatCode,
            documentContentTypeCode = ValueTypeModel(
                code = documentModel?.attachment?.contentType ?: ""
            ),
            authorType = documentModel?.authorType ?:"",
            authorFirstName = documentModel?.author?.getFirstName() ?:"",
            authorLastName = documentModel?.author?.getLastName() ?:"",
            authorRole = documentModel?.author?.role,
            authorSpeciality = documentModel?.author?.speciality
        )


        // Runs only after all the fields above have been filled.
        fetchDocumentAuthorSuggestions()
    }


    fun update(
        onSuccess: (Any?) -> Unit,
        onFail: (Int, Any?) -> Unit,
    ) {
        viewModelScope.launch {
            // Without a document nothing is sent and neither callback is ever called.
            documentModel?.let {
                val updateDocumentDetailMetadataInternet = documentActions.updateDocumentUseCase(
                    id = it.id,
                    document = applyTemplateId(_metadata.value)
                )
                // combine emits only after both flows have produced a value, so no callback fires
                // until the tag update emits too; each later emission from either flow re-delivers
                // the result, so callbacks can run more than once.
                val updateTag = documentActions.setDocumentTagUseCase.invoke(it.id,editedTags.value.map {t -> t.tag})
                // the metadata update result is reported, or, once it succeeded, a failed tag update
                updateDocumentDetailMetadataInternet.combine(updateTag){
                    // Metadata Success with tag Failure reports the tag Failure; a metadata
                    // Failure is reported whatever the tag result is.
                    metadataResult, tagResult ->
                    if (metadataResult is Resource.Success && tagResult is Resource.Failure) tagResult else metadataResult
                }.onStart {
                    // Set before either upstream flow is collected.
                    updatingState.value = true
                }.collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            updatingState.value = false
                            onSuccess.invoke(result.data)
                        }

                        is Resource.Failure -> {
                            updatingState.value = false
                            onFail(result.error.errorCode, result.error.message)
                            // onFail gets the code and message first, then onError passes the
                            // whole error to the inherited handling.
                            onError(result.error)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun loadDocumentTags(documentModel: DocumentModel?)
    {
        viewModelScope.launch {
            documentModel?.let {
                // Collection keeps running; each emission replaces tagsState and overwrites any
                // local tag edits made before it.
                documentActions.getDocumentTagsUseCase.invoke(documentModel.id).collect{
                    tagsState.value = it
                }
            }
        }
    }
}
