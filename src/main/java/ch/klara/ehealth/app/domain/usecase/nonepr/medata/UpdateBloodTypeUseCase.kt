/*
 * Submits a BloodTypeModel and reports the outcome through a flow of untyped Resource values.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.medata

import medata.BloodTypeModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface UpdateBloodTypeUseCase {
    operator fun invoke(bloodTypeModel: BloodTypeModel): Flow<Resource<*>>
}
