/*
 * Sets tag strings on one document from a coroutine. It has the same signature as
 * AddDocumentTagsUseCase.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface SetDocumentTagUseCase {
    suspend operator fun invoke(documentId: String, tags: List<String>): Flow<Resource<*>>
}
