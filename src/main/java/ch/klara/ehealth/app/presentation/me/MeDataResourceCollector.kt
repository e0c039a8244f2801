/*
 * Wraps a downstream Resource collector and turns each MeDataUIModel it receives into one
 * Resource, which it passes on at once.
 */
package ch.klara.ehealth.app.presentation.me

import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource

class MeDataResourceCollector(
    private val collector: FlowCollector<Resource<Any>>
) : FlowCollector<MeDataUIModel> {

    override suspend fun emit(value: MeDataUIModel) {
        // Loading is checked first, so a loading model that has content still yields Loading; a
        // model with missing data or content yields Failure.
        val resource: Resource<Any> = when {
            value.isLoading -> Resource.Loading

            value.data?.content != null -> Resource.Success(value.data.content)

            else -> Resource.Failure(
                DocumentError.ApiErrorException(Exception("No data"))
            )
        }

        collector.emit(resource)
    }
}
