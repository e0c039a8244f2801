/*
 * Logs each resource emitted by the favourite update use case, taking no further action on any
 * state.
 */
package ch.klara.ehealth.app.presentation.document

import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber

internal object MarkAsFavouriteCollector : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        Timber.i("markAsFavourite: $value")
    }
}
