/*
 * Declares a suspending call that takes documents, uris and an isOnlyOne flag and emits one Uri in
 * a Resource.
 */
package usecase

import android.net.Uri
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

/** Implemented by PrepareShareDocumentUseCaseImpl. */
interface PrepareShareDocumentUseCase {
    suspend fun prepareShareDocument(documents: List<DocumentModel>, uris: List<Uri>, isOnlyOne: Boolean): Flow<Resource<Uri>>
}
