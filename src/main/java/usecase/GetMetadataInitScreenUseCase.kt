/*
 * Declares a suspending call that emits a Resource-wrapped MetadataSetModel for a path string.
 */
package usecase

import ch.klara.ehealth.app.presentation.document.metadata.MetadataSetModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

/** Implemented by GetMetadataInitScreenUseCaseImpl. */
interface GetMetadataInitScreenUseCase {
    /**
     * The Boolean has no default, so each caller must pass it.
     */
    suspend operator fun invoke(farmaceuticalsPath: String,getreeExceptionThrown:Boolean): Flow<Resource<MetadataSetModel>>
}
