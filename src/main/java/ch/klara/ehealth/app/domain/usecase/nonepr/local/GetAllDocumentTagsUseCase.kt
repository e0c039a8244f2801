/*
 * Streams every DocumentTag as a list. It takes no arguments and has no Resource wrapper around
 * the result.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import kotlinx.coroutines.flow.Flow

interface GetAllDocumentTagsUseCase {
    operator fun invoke(): Flow<List<DocumentTag>>
}
