/*
 * Clears the NonEpr database and reports the outcome as a flow of Boolean.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import kotlinx.coroutines.flow.Flow

interface ClearNonEprDatabaseUseCase {
    operator fun invoke(): Flow<Boolean>
}
