/*
 * Loads disease entries as a list of ValueTypeModel wrapped in Resource. Through
 * VerifyConsentUseCase it also exposes consentAccepted and the declined-consent failure flow for
 * callers to check first.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.medata

import ch.klara.ehealth.app.domain.usecase.nonepr.VerifyConsentUseCase
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface GetDiseaseListUseCase : VerifyConsentUseCase {
    operator fun invoke(): Flow<Resource<List<ValueTypeModel>>>
}
