/*
 * Declares a single source of feature switches: a Flow that emits API resources, each wrapping a
 * list of switch models.
 */
package switches

import ch.klara.ehealth.app.domain.model.consent.SwitchesFeatureModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource as ApiResource

/** Implemented by FeatureSwitchSwitchRepositoryImpl. */
interface FeatureSwitchRepository {
    fun getSwitchesFeatures(): Flow<ApiResource<List<SwitchesFeatureModel>>>
}
