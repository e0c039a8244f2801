package usecase

import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** Reloads the whole document list from the server into the cache (refresh), whatever it holds; Success(true) once done, as the list's refresh reads it. */
interface FetchAllDocumentUseCase {
    suspend operator fun invoke(): Flow<Resource<Boolean>>
}
