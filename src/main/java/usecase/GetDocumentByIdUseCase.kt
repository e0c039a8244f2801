package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** A document of the patient's record as the server holds it (after an upload). */
interface GetDocumentByIdUseCase {
    suspend operator fun invoke(id: String): Flow<Resource<DocumentModel>>
}
