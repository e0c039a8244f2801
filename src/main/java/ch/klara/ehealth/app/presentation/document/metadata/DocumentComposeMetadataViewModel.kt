/*
 * Holds the draft metadata for a document being composed and the lists of values offered while
 * filling it in. fetchMetadataInitScreen loads the metadata set once. It keeps the full set in
 * uiState and a trimmed copy in metadataSet, then builds the author suggestion from the session
 * user. onEvent and applySelectedValue replace the _metadata draft with edited copies, and keep
 * document type and category paired. Lookups for roles, type/category counterparts and format
 * codes read the full set in uiState, so before a successful load they find nothing and return
 * null or leave the draft unchanged.
 */
package ch.klara.ehealth.app.presentation.document.metadata

import androidx.lifecycle.viewModelScope
import session.EHealthAppSession
import ch.klara.ehealth.app.domain.model.document.DocumentAuthorModel
import ch.klara.ehealth.app.domain.model.document.DocumentNameModel
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.BaseDocumentViewModel
import ch.klara.ehealth.app.presentation.document.upload.DocumentCategory
import ch.klara.ehealth.app.presentation.document.upload.DocumentType
import config.AppConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import ch.klara.ehealth.core.domain.Resource
import author.AuthorModel
import usecase.DocumentActions
import usecase.GetMetadataInitScreenUseCase

/**
 * Subclasses inherit all the flows below; each public StateFlow is a read-only view over the
 * mutable flow declared just before it.
 */
abstract class DocumentComposeMetadataViewModel(
    documentActions: DocumentActions,
    val eHealthAppSession: EHealthAppSession,
    val getMetadataInitScreenUseCase: GetMetadataInitScreenUseCase
) : BaseDocumentViewModel(documentActions, eHealthAppSession) {

    /**
     * Holds the untrimmed metadata set from the last successful load; findCurrentUserAuthor,
     * applySelectedValue and applyTemplateId search this one rather than metadataSet.
     */
    val _uiState = MutableStateFlow(DocumentMetadataUiModel())
    val uiState: StateFlow<DocumentMetadataUiModel> = _uiState.asStateFlow()

    /**
     * Trimmed suggestion lists: at most three entries per field, four for culture, and
     * practice/institution limited to the codes in the companion lists.
     */
    protected val _metadataSet = MutableStateFlow(MetadataSetModel())
    val metadataSet: StateFlow<MetadataSetModel> = _metadataSet.asStateFlow()

    /**
     * Every edit assigns a new copy rather than mutating in place, so collectors of metadata
     * receive the change.
     */
    protected val _metadata = MutableStateFlow(DocumentMetadataModel())
    val metadata: StateFlow<DocumentMetadataModel> = _metadata.asStateFlow()

    /**
     * Holds at most one entry, the session user; stays as it was when there is no session user.
     */
    protected val _authorSuggestions = MutableStateFlow<List<AuthorModel>>(emptyList())
    val authorSuggestions: StateFlow<List<AuthorModel>> = _authorSuggestions.asStateFlow()

    /**
     * Last chosen document type or category, cleared when either of them is cleared.
     */
    protected val _selectedValueType = MutableStateFlow<ValueTypeModel?>(null)
    val selectedValueType: StateFlow<ValueTypeModel?> = _selectedValueType.asStateFlow()

    /**
     * The name branches recompute authorType from the new value plus the stored other fields, so
     * the type follows whether the draft still names the session user.
     */
    fun onEvent(event: MetadataAction) {
        when (event) {
            is MetadataAction.TitleChanged -> _metadata.value = _metadata.value.copy(documentTitle = event.title)

            is MetadataAction.DescriptionChanged -> _metadata.value = _metadata.value.copy(documentDescription = event.description)

            is MetadataAction.SpecialistSuggestionSelected -> applySelectedValue(event.valueType, event.model)

            is MetadataAction.AuthorAction -> {
                // A null author leaves the draft untouched.
                val selected = event.author ?: return
                val author = selected.author
                _metadata.value = _metadata.value.copy(
                    authorFirstName = author.getFirstName(),
                    authorLastName = author.getLastName(),
                    authorRole = author.role,
                    authorType = validateAuthor(author.getFirstName(), author.getLastName(), author.role)
                )
            }

            is MetadataAction.FirstNameChanged -> {
                // A last name that was never set is passed as an empty string to validateAuthor.
                _metadata.value = _metadata.value.copy(
                    authorFirstName = event.firstName,
                    authorType = validateAuthor(
                        event.firstName,
                        _metadata.value.authorLastName.orEmpty(),
                        _metadata.value.authorRole
                    )
                )
            }

            is MetadataAction.LastNameAction -> {
                _metadata.value = _metadata.value.copy(
                    authorLastName = event.lastName,
                    authorType = validateAuthor(
                        _metadata.value.authorFirstName.orEmpty(),
                        event.lastName,
                        _metadata.value.authorRole
                    )
                )
            }
        }
    }

    /**
     * onStart replaces uiState with a loading model without data, so previously loaded data is
     * dropped until the next success. onComplete runs after every emission, not only after
     * Success, and collectLatest may cancel it if another emission arrives first.
     */
    fun fetchMetadataInitScreen(onComplete: (suspend () -> Unit)? = null) {
        viewModelScope.launch {
            getMetadataInitScreenUseCase.invoke("", false)
                .onStart { _uiState.value = DocumentMetadataUiModel(isLoading = true) }
                .collectLatest { result ->
                    if (result is Resource.Success) {
                        // The full, untrimmed result goes into uiState; only the copy below is
                        // trimmed.
                        _uiState.value = DocumentMetadataUiModel(
                            data = DocumentMetadataData(result.data),
                            isLoading = false
                        )
                        // A null list becomes empty. Five loaded document types, for example,
                        // leave the first three as suggestions. For practice and institution, list
                        // order comes from the result, not from the code lists.
                        val data = result.data
                        // Limit the offered suggestions per field
                        val updated = data.copy(
                            documentFacilityType = data.documentFacilityType?.take(3) ?: emptyList(),
                            documentType = data.documentType?.take(3) ?: emptyList(),
                            documentFormatCode = data.documentFormatCode?.take(3) ?: emptyList(),
                            documentCulture = data.documentCulture?.take(4) ?: emptyList(),
                            documentContentTypeCode = data.documentContentTypeCode?.take(3) ?: emptyList(),
                            documentCategory = data.documentCategory?.take(3) ?: emptyList(),
                            documentSecurity = data.documentSecurity?.take(3) ?: emptyList(),
                            documentPractice = data.documentPractice?.filter { it.code in specialityCodes } ?: emptyList(),
                            authorRole = data.authorRole?.take(3) ?: emptyList(),
                            authorSpeciality = data.authorSpeciality?.take(3) ?: emptyList(),
                            authorInstitution = data.authorInstitution?.filter { it.code in practiceSettingCodes } ?: emptyList()
                        )
                        _metadataSet.value = updated
                        // Called after uiState holds data, so findCurrentUserAuthor can match a
                        // role for the suggestion.
                        fetchDocumentAuthorSuggestions()
                    }
                    onComplete?.invoke()
                }
        }
    }

    /**
     * Most value types overwrite one field; type and category are handled together so that
     * choosing one fills in the other.
     */
    private fun applySelectedValue(valueType: ValueType, model: ValueTypeModel?) {
        when (valueType) {
            ValueType.DOCUMENT_FACILITY -> _metadata.value = _metadata.value.copy(documentFacilityType = model)

            ValueType.DOCUMENT_TYPE, ValueType.DOCUMENT_CATEGORY -> {
                // Clearing only nulls the field named by valueType; the other half of the pair
                // keeps its value.
                if (model == null) {
                    _selectedValueType.value = null
                    _metadata.value = _metadata.value.copy(
                        documentType = if (valueType == ValueType.DOCUMENT_TYPE) null else _metadata.value.documentType,
                        documentCategory = if (valueType == ValueType.DOCUMENT_CATEGORY) null else _metadata.value.documentCategory
                    )
                    return
                }

                _selectedValueType.value = model
                // Whether model is treated as a type depends on its code being in the full loaded
                // type list, not on valueType. A code found there sets documentType even when
                // chosen as a category.
                val matchedType = _uiState.value.data?.metadataSet?.documentType?.find { it.code == model.code }
                if (matchedType != null) {
                    _metadata.value = _metadata.value.copy(
                        documentType = model,
                        documentCategory = resolveDefaultValueType(model, isTypeSelection = true, metadata = _uiState.value.data?.metadataSet) ?: _metadata.value.documentCategory
                    )
                } else {
                    _metadata.value = _metadata.value.copy(
                        documentType = resolveDefaultValueType(model, isTypeSelection = false, metadata = _uiState.value.data?.metadataSet) ?: _metadata.value.documentType,
                        documentCategory = model
                    )
                }
            }

            ValueType.DOCUMENT_PRACTICE -> _metadata.value = _metadata.value.copy(documentPractice = model)
            ValueType.AUTHOR_ROLE -> _metadata.value = _metadata.value.copy(authorRole = model)
            ValueType.AUTHOR_SPECIALITY -> _metadata.value = _metadata.value.copy(authorSpeciality = model)
            ValueType.DOCUMENT_SECURITY -> _metadata.value = _metadata.value.copy(documentSecurity = model)
            ValueType.DOCUMENT_CULTURE -> _metadata.value = _metadata.value.copy(documentCulture = model)
            else -> Unit
        }
    }

    // Picks the counterpart value (category for a type, type for a category), falling back to RecordArtifact
    fun resolveDefaultValueType(
        model: ValueTypeModel,
        isTypeSelection: Boolean,
        metadata: MetadataSetModel?
    ): ValueTypeModel? {
        // For a type, the DocumentType enum gives a categoryCode, which is looked up in the loaded
        // categories. If that fails, the loaded RecordArtifact category is used, and null follows
        // only when both are absent or metadata is null.
        return if (isTypeSelection) {
            val category = DocumentCategory.values().find { category ->
                category.code == DocumentType.values().find { it.code == model.code }?.categoryCode
            }
            metadata?.documentCategory?.find { it.code == category?.code }
                ?: metadata?.documentCategory?.find { it.code == DocumentCategory.RecordArtifact.code }
        } else {
            val type = DocumentType.values().find { it.code == DocumentCategory.values().find { category -> category.code == model.code }?.code }
            // Same fallback order as the type branch: exact match first, then the loaded
            // RecordArtifact type, else null.
            metadata?.documentType?.find { it.code == type?.code }
                ?: metadata?.documentType?.find { it.code == DocumentType.RecordArtifact.code }
        }
    }

    /**
     * The suggestion's role comes from findCurrentUserAuthor, so it is null if the metadata set
     * has not loaded.
     */
    fun fetchDocumentAuthorSuggestions() {
        viewModelScope.launch {
            eHealthAppSession.currentUser()?.let { session ->
                _authorSuggestions.value = listOf(
                    AuthorModel.Author(
                        DocumentAuthorModel(
                            DocumentNameModel(session.lastName, session.firstName),
                            findCurrentUserAuthor()
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns the current-user author type only when matchesAuthor accepts the given names and
     * role against the session user; with no session user it always returns the other type.
     */
    fun validateAuthor(
        firstName: String?,
        lastName: String?,
        role: ValueTypeModel?
    ): String {
        val session = eHealthAppSession.currentUser() ?: return AppConfig.otherAuthorType()
        val currentAuthor = DocumentAuthorModel(
            DocumentNameModel(session.lastName, session.firstName),
            findCurrentUserAuthor()
        )
        return if (currentAuthor.matchesAuthor(firstName, lastName, role)) {
            AppConfig.currentUserAuthorType()
        } else {
            AppConfig.otherAuthorType()
        }
    }

    fun findCurrentUserAuthor(): ValueTypeModel? {
        val session = eHealthAppSession.currentUser()
        // Searches the full role list in uiState, not the trimmed one; gives null when nothing is
        // loaded or no role code matches.
        return _uiState.value.data?.metadataSet?.authorRole?.find { it.code == session?.getPatientRoleCode() }
    }

    // Maps a category/type code pair to the document format code
    fun resolveTemplateId(categoryCode: String, typeCode: String): String {
        return when {
            categoryCode == "184216000" && typeCode == "41000179103" -> "urn:che:epr:ch-vacd:immunization-administration:2022"
            categoryCode == "184216000" && typeCode == "41000179103" -> "urn:che:epr:ch-vacd:vaccination-record:2022"
            categoryCode == "422735006" && typeCode == "736378000" -> "urn:che:epr:ch-emed:medication-card:2023"
            else -> "urn:ihe:iti:xds:2017:mimeTypeSufficient"
        }
    }

    fun applyTemplateId(model: DocumentMetadataModel): DocumentMetadataModel {
        // An unset category or type becomes an empty code, which resolves to the fallback format.
        val categoryCode = model.documentCategory?.code.orEmpty()
        val typeCode = model.documentType?.code.orEmpty()
        val formatCode = resolveTemplateId(categoryCode, typeCode)
        val format = _uiState.value.data?.metadataSet?.documentFormatCode?.find { it.code == formatCode }
        // If the resolved format code is not in the loaded format list, the model is returned
        // unchanged, keeping whatever format it already had.
        return if (format != null) model.copy(documentFormatCode = format) else model
    }

    companion object {
        /**
         * specialityCodes filters documentPractice and practiceSettingCodes filters
         * authorInstitution in fetchMetadataInitScreen.
         */
        val specialityCodes = listOf("394802001", "419192003", "722165004")
        val practiceSettingCodes = listOf("22232009", "264372000", "264358009")
    }
}
