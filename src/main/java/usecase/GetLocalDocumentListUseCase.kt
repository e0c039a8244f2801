/*
 * Declares a non-suspending invoke whose Flow emits document lists directly, with no Resource
 * wrapper.
 */
package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.flow.Flow

/** Implemented by GetLocalDocumentListUseCaseImpl. */
interface GetLocalDocumentListUseCase {
    operator fun invoke(): Flow<List<DocumentModel>>
}
