/*
 * Lets a use case report through consentAccepted whether consent was given. When it was not, the
 * use case can return the ready-made failure flow instead of doing its work.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr

import ch.klara.ehealth.core.domain.MethodNotAllowedException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource

interface VerifyConsentUseCase {
    fun consentAccepted(): Boolean
    /**
     * Each collection of this flow emits exactly one Failure, wrapping a MethodNotAllowedException
     * in an ApiErrorException, and then completes.
     */
    fun consentDeclinedError(): Flow<Resource.Failure> = flow {
        emit(
            Resource.Failure(
                DocumentError.ApiErrorException(MethodNotAllowedException("Consent declined."))
            )
        )
    }
}
