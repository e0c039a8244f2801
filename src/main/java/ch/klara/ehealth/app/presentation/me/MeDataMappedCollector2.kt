/*
 * Turns a stream of MeDataUIModel values into Resource states for a downstream collector, sending
 * the data's details on success.
 */
package ch.klara.ehealth.app.presentation.me

import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource as Resource2

class MeDataMappedCollector2(
    private val collector: FlowCollector<Resource2<Any>>
) : FlowCollector<MeDataUIModel> {
    override suspend fun emit(value: MeDataUIModel) {
        val state: Resource2<Any> = when {
            value.isLoading -> Resource2.Loading
            else -> value.data?.details()?.let { Resource2.Success(it) }
                ?: Resource2.Failure(
                    DocumentError.ApiErrorException(Exception("No data"))
                )
        }
        collector.emit(state)
    }
}
