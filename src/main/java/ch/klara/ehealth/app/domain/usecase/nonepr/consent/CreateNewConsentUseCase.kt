/*
 * Creates a consent record from ConsentData and reports the result as a flow of Resource with an
 * unspecified payload type.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.consent

import consent.ConsentData
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface CreateNewConsentUseCase {
    operator fun invoke(userConsentModel: ConsentData): Flow<Resource<*>>
}
