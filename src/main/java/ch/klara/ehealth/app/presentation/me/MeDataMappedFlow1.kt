/*
 * Exposes a MeDataUIModel flow as a Flow of Resource states; each collect call collects the source
 * again through MeDataMappedCollector1.
 */
package ch.klara.ehealth.app.presentation.me

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.Resource as Resource2

class MeDataMappedFlow1(
    private val source: Flow<MeDataUIModel>
) : Flow<Resource2<Any>> {
    override suspend fun collect(collector: FlowCollector<Resource2<Any>>) {
        source.collect(MeDataMappedCollector1(collector))
    }
}
