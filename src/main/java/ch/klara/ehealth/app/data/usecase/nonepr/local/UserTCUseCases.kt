/*
 * Records and reads whether a user accepted the terms, keyed by user id in the local repository.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserTCStatus
import ch.klara.ehealth.app.domain.usecase.nonepr.local.AddUserTCUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserTCUseCase
import kotlinx.coroutines.flow.map
import localrepository.NonEprLocalRepository

class AddUserTCUseCaseImpl(private val local: NonEprLocalRepository) : AddUserTCUseCase {
    /**
     * The result type is inferred from addTCStatus and passed on as it is.
     */
    override suspend fun invoke(userId: String, accepted: Boolean) = local.addTCStatus(userId, accepted)
}

/** A user with no stored answer has not accepted the terms yet. */
class GetUserTCUseCaseImpl(private val local: NonEprLocalRepository) : GetUserTCUseCase {
    /**
     * The map runs on each emission, so an answer stored later replaces the default in the same
     * stream.
     */
    override suspend fun invoke(userId: String) = local.getTCStatus(userId).map { it ?: UserTCStatus(userId, false) }
}
