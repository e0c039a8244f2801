package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.presentation.utils.FilesUtils
import usecase.GetFileNameFromUriUseCase
import usecase.ValidateDocumentUseCase

/** Holds what a check of picked files reads (their names and types); the upload asks it nothing yet. */
class ValidateDocumentUseCaseImpl(
    private val getFileNameFromUriUseCase: GetFileNameFromUriUseCase,
    private val filesUtils: FilesUtils,
) : ValidateDocumentUseCase
