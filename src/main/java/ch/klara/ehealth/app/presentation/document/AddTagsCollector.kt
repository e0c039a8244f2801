/*
 * Logs a fixed add-tags success message for every emitted resource, ignoring its state and data.
 */
package ch.klara.ehealth.app.presentation.document

import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber

internal object AddTagsCollector : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        Timber.i("Add tags success")
    }
}
