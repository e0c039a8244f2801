/*
 * Applies one read flag to several documents at once. Although the parameter is named documentId,
 * it holds a list of ids.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface UpdateReadDocumentUseCase {
    suspend operator fun invoke(documentId: List<String>, read: Boolean): Flow<Resource<*>>
}
