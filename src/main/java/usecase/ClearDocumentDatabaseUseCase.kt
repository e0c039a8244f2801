/*
 * Called like a function with no arguments; returns a Boolean flow.
 */
package usecase

import kotlinx.coroutines.flow.Flow

/** Implemented by ClearDocumentDatabaseUseCaseImpl. */
interface ClearDocumentDatabaseUseCase {
    operator fun invoke(): Flow<Boolean>
}
