/*
 * Takes the height as a bare Int, with no unit in the signature, and returns a Resource flow.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.medata

import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface UpdateUserHeightUseCase {
    operator fun invoke(height: Int): Flow<Resource<*>>
}
