/*
 * Fetches feature switches from the non-EPR repository and stores each successful result in the
 * app session before passing every emission on unchanged to the collector.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.switches

import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase
import kotlinx.coroutines.flow.onEach
import noneprrepository.NonEprRepository
import ch.klara.ehealth.core.domain.Resource
import session.EHealthAppSession

internal class GetFeatureSwitchUseCaseImpl(
    private val nonEprRepository: NonEprRepository,
    val eHealthAppSession: EHealthAppSession,
) : GetFeatureSwitchUseCase {
    override operator fun invoke() =
        nonEprRepository.getSwitchesFeatures().onEach {
            // Loading and failure emissions leave the session's stored switches as they were.
            if (it is Resource.Success) {
                eHealthAppSession.setFeatureSwitches(it.data)
            }
        }
}
