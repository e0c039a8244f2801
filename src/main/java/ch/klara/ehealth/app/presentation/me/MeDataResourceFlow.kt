/*
 * Exposes a MeDataUIModel flow as a Resource flow by mapping each value through
 * MeDataResourceCollector, and each collect call collects the source again.
 */
package ch.klara.ehealth.app.presentation.me

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.Resource

class MeDataResourceFlow(
    private val source: Flow<MeDataUIModel>
) : Flow<Resource<Any>> {

    override suspend fun collect(collector: FlowCollector<Resource<Any>>) {
        source.collect(MeDataResourceCollector(collector))
    }
}
