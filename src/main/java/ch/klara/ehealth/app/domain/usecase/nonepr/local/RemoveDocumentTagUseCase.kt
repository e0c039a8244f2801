/*
 * Removes the given DocumentTag objects. Unlike the add and set use cases, it takes whole tag
 * objects rather than a document id with strings.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface RemoveDocumentTagUseCase {
    suspend operator fun invoke(tags: List<DocumentTag>): Flow<Resource<*>>
}
