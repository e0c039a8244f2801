/*
 * Declares a suspending call that emits a Resource-wrapped MetadataSetModel for a language.
 */
package usecase

import ch.klara.ehealth.app.presentation.document.metadata.MetadataSetModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource as Resource2

/** Implemented by GetDocumentListValueTypeUseCaseImpl. */
interface GetDocumentListValueTypeUseCase {
    /**
     * Both flags default to false when a caller passes only the language.
     */
    suspend operator fun invoke(language: String, useCache: Boolean = false, excludeStructured: Boolean = false): Flow<Resource2<MetadataSetModel>>
}
