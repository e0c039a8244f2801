/*
 * Submits a whole MeDataModel in one call and reports the outcome as an untyped Resource flow.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.medata

import medata.MeDataModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface UpdateHealthDataUseCase {
     operator fun invoke(meData: MeDataModel): Flow<Resource<*>>
}
