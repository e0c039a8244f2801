package ch.klara.ehealth.app.domain.usecase.nonepr.switches

import ch.klara.ehealth.app.domain.model.consent.SwitchesFeatureModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

/**
 * This takes no input; its payload is the list of switches the server turned on (the session and
 * the FeatureSwitchManager take them over).
 */
interface GetFeatureSwitchUseCase {
    operator fun invoke(): Flow<Resource<List<SwitchesFeatureModel>>>
}
