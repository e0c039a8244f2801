/*
 * Turns a stream of MeDataUIModel values into Resource states for a downstream collector, sending
 * the data's summary on success.
 */
package ch.klara.ehealth.app.presentation.me

import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource as Resource2

class MeDataMappedCollector1(
    private val collector: FlowCollector<Resource2<Any>>
) : FlowCollector<MeDataUIModel> {
    override suspend fun emit(value: MeDataUIModel) {
        // Loading is checked first, so a loading model yields Loading even when data is present; a
        // model with no data gives a Failure wrapping a "No data" exception.
        val state: Resource2<Any> = when {
            value.isLoading -> Resource2.Loading
            value.data != null -> Resource2.Success(value.data.summary())
            else -> Resource2.Failure(
                DocumentError.ApiErrorException(Exception("No data"))
            )
        }
        collector.emit(state)
    }
}
