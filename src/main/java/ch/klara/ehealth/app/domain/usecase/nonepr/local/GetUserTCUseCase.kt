/*
 * Suspends, then returns a flow of UserTCStatus for the given user id, with no Resource wrapper.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserTCStatus
import kotlinx.coroutines.flow.Flow

interface GetUserTCUseCase {
    suspend operator fun invoke(userId: String) : Flow<UserTCStatus>
}
