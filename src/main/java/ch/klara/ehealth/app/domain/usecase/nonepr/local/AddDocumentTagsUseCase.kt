/*
 * Attaches a list of tag strings to one document. Because invoke suspends, it must be called from
 * a coroutine before the returned flow is collected.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface AddDocumentTagsUseCase {
    suspend operator fun invoke(documentId: String, tags: List<String>): Flow<Resource<*>>
}
