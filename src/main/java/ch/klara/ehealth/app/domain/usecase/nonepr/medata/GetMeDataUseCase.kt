/*
 * Loads MeData as an untyped Resource flow. It also inherits consentAccepted and the
 * declined-consent failure flow from VerifyConsentUseCase.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.medata

import ch.klara.ehealth.app.domain.usecase.nonepr.VerifyConsentUseCase
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface GetMeDataUseCase : VerifyConsentUseCase {
    operator fun invoke(): Flow<Resource<*>>
}
