package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.flow.Flow

/** A document of the local list by its id (null while it is not there). */
interface GetLocalDocumentByIdUseCase {
    suspend operator fun invoke(id: String): Flow<DocumentModel?>
}
