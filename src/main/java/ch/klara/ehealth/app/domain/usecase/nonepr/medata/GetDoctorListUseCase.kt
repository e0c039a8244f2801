/*
 * Loads the doctor list as an untyped Resource flow. Unlike its sibling getters, it inherits no
 * consent check.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.medata

import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface GetDoctorListUseCase {
    operator fun invoke(): Flow<Resource<*>>
}
