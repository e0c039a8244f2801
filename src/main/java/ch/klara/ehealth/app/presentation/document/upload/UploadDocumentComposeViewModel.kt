/*
 * Runs a step-by-step wizard that uploads one or more picked files with metadata, one file at a
 * time. The file URIs and three flags come from the SavedStateHandle when the object is built.
 * startUpload picks INDIVIDUAL or MERGE and fills uploadDocuments off the main thread, using OCR
 * guesses where the file type is supported. showDocument then copies one entry into the shared
 * _metadata and restarts the steps at BASIC_INFORMATION, which goToNextStep and goToPreviousStep
 * walk by enum index, skipping some steps. upload sends the current entry and stores its result at
 * currentIndex in uploadResults, so startUpload must finish before showDocument or upload can
 * index the list.
 */
package ch.klara.ehealth.app.presentation.document.upload

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.model.document.DocumentUpload
import ch.klara.ehealth.app.domain.model.document.DocumentUploadResult
import ch.klara.ehealth.app.domain.model.document.DocumentUploadUriList
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.DocumentComposeMetadataViewModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import usecase.DocumentActions
import usecase.DocumentTextDetectionUseCase
import usecase.GetDocumentByIdUseCase
import usecase.GetFileDateCreationFromUriUseCase
import usecase.GetFileNameFromUriUseCase
import usecase.GetMetadataInitScreenUseCase
import usecase.UploadDocumentUseCase
import usecase.ValidateDocumentUseCase
import usecase.MergeDocumentToPdfUseCase
import session.EHealthAppSession
import util.DateFormatter
import mc.AppDispatchers
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Extends the metadata view model and shares its _metadata, uiState and _metadataSet state, so
 * edits made by the base class's value pickers are what isCurrentStepValid checks and what upload
 * sends.
 */
class UploadDocumentComposeViewModel(
    documentActions: DocumentActions,
    appSession: EHealthAppSession,
    getMetadataInitScreenUseCase: GetMetadataInitScreenUseCase,
    private val validateDocumentUseCase: ValidateDocumentUseCase,
    val getFileNameFromUriUseCase: GetFileNameFromUriUseCase,
    val getFileDateCreationFromUriUseCase: GetFileDateCreationFromUriUseCase,
    val documentTextDetectionUseCase: DocumentTextDetectionUseCase,
    val uploadDocumentUseCase: UploadDocumentUseCase,
    val getDocumentByIdUseCase: GetDocumentByIdUseCase,
    val mergeDocumentToPdfUseCase: MergeDocumentToPdfUseCase,
    val filesUtils: FilesUtils,
    private val stateHandle: SavedStateHandle
) : DocumentComposeMetadataViewModel(documentActions, appSession, getMetadataInitScreenUseCase) {

    /**
     * Starts as INDIVIDUAL, which is the strategy init uses for a single document; only
     * startUpload changes it, before prepareDocumentUpload reads it.
     */
    private var uploadStrategy: UploadStrategy = UploadStrategy.INDIVIDUAL
    /**
     * Holds URI strings, not Uri objects; when the saved-state key is missing both lists start
     * empty. prepareDocumentUpload parses the strings when it runs.
     */
    val uploadUriList = MutableStateFlow(
        stateHandle.get<DocumentUploadUriList>("DOCUMENT_URI_UPLOAD_LIST") ?: DocumentUploadUriList(
            emptyList(), emptyList()
        )
    )

    /**
     * The three flags are read once at construction, so stepCount and the initial step never
     * change afterwards.
     */
    private var skipTypeStep: Boolean = stateHandle["DOCUMENT_UPLOAD_SKIP_TYPE_STEP"] ?: false
    private val singleDocument: Boolean = stateHandle["DOCUMENT_UPLOAD_SINGLE_DOCUMENT"] ?: false
    /**
     * Only blocks the MERGE strategy; INDIVIDUAL uploads go ahead even when this is true.
     */
    private val exceedSizeLimit: Boolean = stateHandle["DOCUMENT_UPLOAD_EXCEED_SIZE_LIMIT"] ?: false

    private val uploadDocuments = MutableStateFlow<List<DocumentUpload>>(emptyList())
    val documentsFlow = uploadDocuments.asStateFlow()
    /**
     * Indexed in parallel with uploadDocuments: entry i is the result for document i.
     * cancelRemainingUploads relies on this, filling the gap from size upward.
     */
    val uploadResults = arrayListOf<DocumentUploadResult>()

    /**
     * Index into both uploadDocuments and uploadResults; showDocument and upload read the entry at
     * this position.
     */
    val currentIndex = MutableStateFlow(0)

    /**
     * A single document skips the strategy choice because init starts the upload at once, so the
     * first screen is ANALYTICS.
     */
    private val currentStep = MutableStateFlow(
        if (singleDocument) UploadingDocumentSteps.ANALYTICS else UploadingDocumentSteps.UPLOAD_STRATEGY
    )

    val stepFlow = currentStep.asStateFlow()

    private val uploading = MutableStateFlow(false)
    val uploadingFlow = uploading.asStateFlow()

    /**
     * Recomputed whenever the step or the edited metadata changes, and false until the first
     * combined value arrives. isCurrentStepValid reads stepFlow, which mirrors currentStep.
     */
    val enabledContinue =
        combine(currentStep, _metadata) { _, _ ->
            isCurrentStepValid()
        }.stateIn(viewModelScope, AppDispatchers.sharingStarted(), false)

    /**
     * Fixed at construction from skipTypeStep, so later changes to that flag do not change this
     * count.
     */
    val stepCount =
        UploadingDocumentSteps.values().size - if (skipTypeStep) 4 else 3

    /**
     * Expects at least one recorded result, because removeLast throws on an empty list.
     */
    fun removeLastUploadResult() {
        uploadResults.removeLast()
    }

    fun deleteMergedFolder() {
        // clearCache runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            filesUtils.clearCache()
        }
    }

    init {
        // For a single document the upload starts right away with the default INDIVIDUAL strategy,
        // with no size-limit callback.
        fetchMetadataInitScreen()
        if (singleDocument) {
            startUpload(uploadStrategy)
        }
    }

    /**
     * The steps that show no input, PREVIEW, UPLOAD_STRATEGY and ANALYTICS, always count as valid.
     * The other steps need their field to be non-null, and for text fields non-empty, as well.
     */
    private fun isCurrentStepValid(): Boolean {
        val value = _metadata.value
        return when (stepFlow.value) {
            UploadingDocumentSteps.BASIC_INFORMATION ->
                value.documentTitle.isNotEmpty() && value.documentCulture != null

            UploadingDocumentSteps.DOCUMENT_TYPE -> value.documentType != null
            UploadingDocumentSteps.DOCUMENT_WHERE_TREATED -> value.documentFacilityType != null
            UploadingDocumentSteps.DOCUMENT_WHICH_SPECIALIST -> value.documentPractice != null
            UploadingDocumentSteps.DOCUMENT_SECURITY_LEVEL -> value.documentSecurity != null
            UploadingDocumentSteps.DOCUMENT_AUTHOR_NAME ->
                !value.authorLastName.isNullOrEmpty() &&
                    !value.authorFirstName.isNullOrEmpty() &&
                    value.authorRole != null

            UploadingDocumentSteps.DOCUMENT_AUTHOR_OTHER -> value.authorSpeciality != null
            UploadingDocumentSteps.DOCUMENT_PREVIEW,
            UploadingDocumentSteps.UPLOAD_STRATEGY,
            UploadingDocumentSteps.ANALYTICS -> true
        }
    }

    /**
     * Looks up the enum entry whose index is one higher, then may swap it. A role with code "PAT"
     * skips DOCUMENT_AUTHOR_OTHER and goes to DOCUMENT_SECURITY_LEVEL. When skipTypeStep is set,
     * DOCUMENT_TYPE is skipped after its values are filled in.
     */
    fun goToNextStep() {
        val currentStep = currentStep.value
        // Returns null past the last index; the null check below then leaves the step unchanged.
        val nextStep = UploadingDocumentSteps.values().find {
            it.index == (currentStep.index + 1)
        }
        val step = when (nextStep) {
            UploadingDocumentSteps.DOCUMENT_AUTHOR_OTHER -> {
                if (metadata.value.authorRole?.code == "PAT") {
                    UploadingDocumentSteps.DOCUMENT_SECURITY_LEVEL
                } else {
                    nextStep
                }
            }

            UploadingDocumentSteps.DOCUMENT_TYPE -> {
                if (skipTypeStep) {
                    // Both lookups use fixed codes from the loaded metadata set; if either is
                    // missing, the matching field is set to null.
                    val typeItem = uiState.value.data?.metadataSet?.documentType?.find {
                        it.code == "41000179103"
                    }

                    val securityLevel = uiState.value.data?.metadataSet?.documentCategory?.find {
                        it.code == "184216000"
                    }

                    _metadata.value = _metadata.value.copy(
                        documentType = typeItem,
                        documentCategory = securityLevel
                    )

                    // Jumping straight here means DOCUMENT_TYPE is never shown, so the preset type
                    // never goes through isCurrentStepValid.
                    UploadingDocumentSteps.DOCUMENT_WHERE_TREATED
                } else {
                    nextStep
                }
            }

            else -> nextStep
        }
        if (step != null) {
            // Qualified with this@ because the local currentStep value hides the property.
            this@UploadDocumentComposeViewModel.currentStep.value = step
        }
    }

    /**
     * Mirrors goToNextStep so going back skips the same steps. With role "PAT" it lands on
     * DOCUMENT_AUTHOR_NAME instead of DOCUMENT_AUTHOR_OTHER, and with skipTypeStep on
     * BASIC_INFORMATION instead of DOCUMENT_TYPE.
     */
    fun goToPreviousStep() {
        val currentStep = currentStep.value
        val previousStep = UploadingDocumentSteps.values().find {
            it.index == (currentStep.index - 1)
        }
        val step = when (previousStep) {
            UploadingDocumentSteps.DOCUMENT_AUTHOR_OTHER -> {
                if (metadata.value.authorRole?.code == "PAT") {
                    UploadingDocumentSteps.DOCUMENT_AUTHOR_NAME
                } else {
                    previousStep
                }
            }

            UploadingDocumentSteps.DOCUMENT_TYPE -> {
                if (skipTypeStep) {
                    UploadingDocumentSteps.BASIC_INFORMATION
                } else {
                    previousStep
                }
            }

            else -> previousStep
        }
        if (step != null) {
            this@UploadDocumentComposeViewModel.currentStep.value = step
        }
    }

    /**
     * Tells the base class's picker which field the current step edits. The steps without a picker
     * fall through to DOCUMENT_CATEGORY.
     */
    fun getValueType(): ValueType = when (stepFlow.value) {
        UploadingDocumentSteps.BASIC_INFORMATION -> ValueType.DOCUMENT_CULTURE
        UploadingDocumentSteps.DOCUMENT_TYPE -> ValueType.DOCUMENT_TYPE
        UploadingDocumentSteps.DOCUMENT_WHERE_TREATED -> ValueType.DOCUMENT_FACILITY
        UploadingDocumentSteps.DOCUMENT_WHICH_SPECIALIST -> ValueType.DOCUMENT_PRACTICE
        UploadingDocumentSteps.DOCUMENT_SECURITY_LEVEL -> ValueType.DOCUMENT_SECURITY
        UploadingDocumentSteps.DOCUMENT_AUTHOR_NAME -> ValueType.AUTHOR_ROLE
        UploadingDocumentSteps.DOCUMENT_AUTHOR_OTHER -> ValueType.AUTHOR_SPECIALITY
        else -> ValueType.DOCUMENT_CATEGORY
    }

    /**
     * The trailing elvis turns a missing list in the metadata set into an empty list, so callers
     * never get null.
     */
    fun getSelectableValues(): List<ValueTypeModel> = when (stepFlow.value) {
        UploadingDocumentSteps.BASIC_INFORMATION -> emptyList()

        UploadingDocumentSteps.DOCUMENT_TYPE -> _metadataSet.value.documentType
        UploadingDocumentSteps.DOCUMENT_WHERE_TREATED -> _metadataSet.value.documentFacilityType
        UploadingDocumentSteps.DOCUMENT_WHICH_SPECIALIST -> _metadataSet.value.documentPractice
        UploadingDocumentSteps.DOCUMENT_SECURITY_LEVEL -> _metadataSet.value.documentSecurity
        UploadingDocumentSteps.DOCUMENT_AUTHOR_NAME -> _metadataSet.value.authorRole
        UploadingDocumentSteps.DOCUMENT_AUTHOR_OTHER -> _metadataSet.value.authorSpeciality
        else -> emptyList()
    } ?: emptyList()

    /**
     * For 3 documents, index 1 gives 1 < 2, true; index 2 gives false.
     */
    fun hasNextDocument(): Boolean = currentIndex.value < uploadDocuments.value.size - 1

    fun hasMultipleDocuments(): Boolean = uploadDocuments.value.size > 1

    // Marks every document that has no upload result yet as failed
    fun cancelRemainingUploads(onFinish: (() -> Unit)?) {
        // A single document is left untouched, and onFinish is not called for it.
        if (hasMultipleDocuments()) {
            // When every document already has a successful result, it returns early without
            // calling onFinish.
            if (uploadResults.all { it.status == DocumentUploadResult.Status.SUCCESS } &&
                uploadResults.size == uploadDocuments.value.size
            ) {
                return
            }
            // For 3 documents with 1 result, this adds failed results for indices 1 and 2, keeping
            // the results aligned with the documents.
            for (index in uploadResults.size until uploadDocuments.value.size) {
                // When the first recorded result failed with a server error, that error is
                // repeated for each remaining document. Otherwise each gets a local "Cancelled by
                // user" error.
                val error = if (uploadResults.firstOrNull()?.error is DocumentError.Server) {
                    uploadResults.firstOrNull()?.error ?: DocumentError.Local(Throwable("Cancelled by user"))
                } else {
                    DocumentError.Local(Throwable("Cancelled by user"))
                }
                uploadResults.add(
                    DocumentUploadResult(
                        null,
                        uploadDocuments.value[index].metadata.documentTitle,
                        uploadDocuments.value[index].uri,
                        DocumentUploadResult.Status.FAIL,
                        error
                    )
                )
            }
            onFinish?.invoke()
        }
    }

    /** Marks the documents left without a result as failed, then hands over. */
    fun completeUploads(onComplete: () -> Unit) {
        // Passing null means no callback fires here; onComplete runs next whether or not anything
        // was filled in.
        cancelRemainingUploads(null)
        onComplete()
    }

    /**
     * Returns early, without changing the strategy or the step, when MERGE is asked for over the
     * size limit. The caller learns of this only through onSizeLimitError.
     */
    fun startUpload(strategy: UploadStrategy, onSizeLimitError: (() -> Unit)? = null) {

        if (exceedSizeLimit && strategy == UploadStrategy.MERGE) {
            onSizeLimitError?.invoke()
            return
        }

        uploadStrategy = strategy
        if (!singleDocument) {
            // For a single document the step is already ANALYTICS from its initial value.
            currentStep.value = UploadingDocumentSteps.ANALYTICS
        }

        prepareDocumentUpload()
    }

    /**
     * MERGE turns all files into one merged file before preparing metadata, so uploadDocuments
     * then holds one entry. INDIVIDUAL prepares one entry per URI. Either path ends in
     * showDocument(0), which moves the wizard from ANALYTICS to BASIC_INFORMATION.
     */
    private fun prepareDocumentUpload() {
        viewModelScope.launch {
            val uris = uploadUriList.value.uploadDocumentUris.map { Uri.parse(it) }
            val ocrUris = uploadUriList.value.ocrImageUris.map { Uri.parse(it) }
            when (uploadStrategy) {
                UploadStrategy.MERGE -> {
                    // Loading and other states are ignored; only success or failure moves the
                    // wizard on.
                    mergeDocumentToPdfUseCase(uris).collect {
                        when (it) {
                            is Resource.Success -> {
                                val mergeUri = it.data
                                prepareDocumentMetadata(listOf(Uri.parse(mergeUri)), ocrUris).collect { item ->
                                    uploadDocuments.value = item
                                    showDocument(0)
                                }
                            }
                            is Resource.Failure -> {
                                onError(it.error)
                            }
                            else -> {}
                        }
                    }
                }
                else -> {
                    prepareDocumentMetadata(uris, ocrUris).collect {
                        uploadDocuments.value = it
                        showDocument(0)
                    }
                }
            }
        }
    }

    /**
     * Builds the whole list, then emits it once as a read-only copy, on Dispatchers.IO. A missing
     * file name becomes an empty string.
     */
    private fun prepareDocumentMetadata(uris: List<Uri>, ocrUris: List<Uri>): Flow<List<DocumentUpload>> =
        flow {
            val items = arrayListOf<DocumentUpload>()
            uris.forEachIndexed { i, uri ->
                val fileName = getFileNameFromUriUseCase(uri) ?: ""
                // For "scan.v2.pdf" the base name is "scan.v2" and the extension is "pdf". A name
                // without a dot returns itself from both calls.
                val baseName = fileName.substringBeforeLast(".")
                val date = getFileDateCreationFromUriUseCase(uri)?.let {
                    DateFormatter.format(it, "yyyy-MM-dd HH:mm")
                }
                val extension = fileName.substringAfterLast(".")
                if (filesUtils.isSupported(extension)) {
                    // Text detection is given the full URI lists, and the result at position i is
                    // used; a missing entry gives null and falls back to file-based values.
                    val ocrMetadata =
                        documentTextDetectionUseCase(uris, ocrUris).getOrNull(i)
                    items.add(
                        DocumentUpload(
                            uri = uri.toString(),
                            metadata = DocumentMetadataModel(
                                documentTitle = ocrMetadata?.documentTitle?.ifBlank { baseName }
                                    ?: baseName,
                                documentFileName = ocrMetadata?.documentFileName
                                    ?.ifBlank { baseName }
                                    ?: baseName,
                                documentType = ocrMetadata?.documentType,
                                documentDateCreated = ocrMetadata?.documentDate ?: date,
                                documentCulture = ocrMetadata?.documentLanguage,
                                authorFirstName = ocrMetadata?.authorFirstName,
                                authorLastName = ocrMetadata?.authorLastName,
                            )
                        )
                    )
                } else {
                    // Unsupported files get no OCR. Their title keeps the full name including the
                    // extension, while the file name field uses the base name.
                    items.add(
                        DocumentUpload(
                            uri = uri.toString(),
                            metadata = DocumentMetadataModel(
                                documentTitle = fileName,
                                documentFileName = baseName,
                                documentType = null,
                                documentDateCreated = date,
                                authorFirstName = null,
                                authorLastName = null
                            )
                        )
                    )
                }
            }
            emit(items.toList())
        }.flowOn(Dispatchers.IO)

    /**
     * Starts from a default model, so fields not copied here, such as category or author role, are
     * cleared for each document. The index must be within uploadDocuments.
     */
    fun showDocument(index: Int) {
        // documentTitle, authorFirstName, authorLastName, fileName, documentType
        val metadata = uploadDocuments.value[index].metadata
        _metadata.value = DocumentMetadataModel().copy(
            documentTitle = metadata.documentTitle,
            documentUri = metadata.documentUri,
            authorFirstName = metadata.authorFirstName,
            authorLastName = metadata.authorLastName,
            documentFileName = metadata.documentFileName,
            documentType = metadata.documentType,
            documentDateCreated = metadata.documentDateCreated,
            documentCulture = metadata.documentCulture
        )
        // Preselects the document's type in the picker, which matches the DOCUMENT_TYPE step.
        _selectedValueType.value = metadata.documentType
        currentStep.value = UploadingDocumentSteps.BASIC_INFORMATION
    }

    /**
     * Advances and loads the next document, returning false at the last one without changing
     * anything.
     */
    fun moveToNextDocument(): Boolean {
        if (currentIndex.value < uploadDocuments.value.size - 1) {
            currentIndex.value = currentIndex.value + 1
            showDocument(currentIndex.value)
            return true
        }
        return false
    }

    /**
     * The uploading flag is set before the coroutine starts, so a second call made while an upload
     * is in progress returns at once.
     */
    fun upload(onUploadError: (UploadErrorType, DocumentError?) -> Unit) {
        if (uploading.value) {
            // Waiting for the end of uploading
            return
        }

        uploading.value = true

        viewModelScope.launch {
            updateSelectedMetadata()
            // The metadata is finished first, with category or type, content type and URI, and
            // applyTemplateId is applied to that finished copy.
            val patientMetadata = applyTemplateId(_metadata.value)
            val document = DocumentUpload(
                uri = uploadDocuments.value[currentIndex.value].uri,
                metadata =  patientMetadata
            )

            uploadDocumentUseCase(document).onStart {

            }.collect {
                when (it) {
                    is Resource.Loading -> {
                        uploading.value = true
                    }
                    is Resource.Success -> {
                        uploading.value = false

                        // A Success is expected to carry data, and !! throws otherwise.
                        val uploadResult = it.data!!
                        // Results with error code 401 are not recorded. For other results, a retry
                        // at the same index replaces the earlier result and a first attempt
                        // appends one.
                        if (uploadResult.error?.code != 401) {
                            if (uploadResults.getOrNull(currentIndex.value) != null) {
                                uploadResults[currentIndex.value] = uploadResult
                            } else {
                                uploadResults.add(uploadResult)
                            }
                        }

                        if (uploadResult.status == DocumentUploadResult.Status.SUCCESS) {
                            // A success without a document id records the result but does not move
                            // the wizard on.
                            uploadResult.documentId?.let { documentId ->
                                storeUploadDocument(documentId)
                                filesUtils.clearCache()
                                currentStep.value = UploadingDocumentSteps.DOCUMENT_PREVIEW
                            }
                        }
                        else {
                            // Handle error
                            uploadResult.error?.let { error ->
                                when (error.code) {
                                    // 400 maps to BAD_REQUEST and 401 to TOKEN_EXPIRED; every
                                    // other code, and any non-success status, is reported as
                                    // SERVER_ERROR. No callback fires when the error is null.
                                    400 -> onUploadError(
                                        UploadErrorType.BAD_REQUEST,
                                        error
                                    )
                                    401 -> onUploadError(
                                        UploadErrorType.TOKEN_EXPIRED,
                                        error
                                    )
                                    else ->  onUploadError(
                                        UploadErrorType.SERVER_ERROR,
                                        error
                                    )
                                }
                            }
                        }
                    }
                    is Resource.Failure -> {
                        uploading.value = false
                        // Transport failures go to the shared onError instead of onUploadError,
                        // and no result is recorded for them.
                        onError(it.error, true)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs in its own coroutine. On success with data it calls goToNextStep, which advances from
     * the step that is current at that moment. Every state, including loading, clears the
     * uploading flag.
     */
    private fun storeUploadDocument(documentId: String) {
        viewModelScope.launch {
            getDocumentByIdUseCase(documentId).collect {
                when (it) {
                    is Resource.Success -> {
                        uploading.value = false
                        it.data?.let { document ->
                            goToNextStep()
                        }
                    }
                    is Resource.Failure -> {
                        uploading.value = false
                        onError(it.error)
                    }
                    else -> {
                        uploading.value = false
                    }
                }
            }
        }
    }

    /**
     * Takes the document type, or the category when the type is null. If the chosen code is in the
     * type list, the category is resolved from it. Otherwise the value is treated as a category
     * and the type is resolved from it. Nothing changes when both are null.
     */
    private fun updateSelectedMetadata() {
        _metadata.value.run {
            documentType ?: documentCategory
        }?.let { value ->
            val documentValue = uiState.value.data?.metadataSet?.documentType?.find {
                it.code == value.code
            }
            if (documentValue != null) {
                // update documentCategory value
                _metadata.value = _metadata.value.copy(
                    documentCategory = resolveDefaultValueType(value, true,uiState.value.data?.metadataSet)
                )
            } else {
                // update documentType value
                _metadata.value = _metadata.value.copy(
                    documentType = resolveDefaultValueType(value, false,uiState.value.data?.metadataSet)
                )
            }
        }

        // set document content type code
        val contentType = uiState.value.data?.metadataSet?.documentContentTypeCode?.find {
            // Always sets the content type to the entry with this fixed code, or to null when the
            // loaded set lacks it.
            it.code == "71388002"
        }
        _metadata.value = _metadata.value.copy(
            documentContentTypeCode = contentType
        )

        // The current document's URI is written last, so every upload sends the URI of the entry
        // at currentIndex.
        _metadata.value = _metadata.value.copy(
            documentUri = uploadDocuments.value[currentIndex.value].uri
        )

    }
}
