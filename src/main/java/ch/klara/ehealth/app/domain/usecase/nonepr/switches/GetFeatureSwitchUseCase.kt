package ch.klara.ehealth.app.domain.usecase.nonepr.switches

import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

/**
 * This takes no input and its payload is Unit, so collectors see only the outcome reported by each
 * Resource.
 */
interface GetFeatureSwitchUseCase {
    operator fun invoke(): Flow<Resource<Unit>>
}
