package usecase

/** Checks picked files before an upload (the upload model holds it; nothing calls it yet). */
interface ValidateDocumentUseCase
