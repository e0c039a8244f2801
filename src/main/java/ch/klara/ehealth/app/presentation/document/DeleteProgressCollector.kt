/*
 * Logs each deletion resource, or null, reaching the collector started by initialDeleteProgress,
 * with no other handling.
 */
package ch.klara.ehealth.app.presentation.document

import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber

internal object DeleteProgressCollector : FlowCollector<Resource<*>?> {
    override suspend fun emit(value: Resource<*>?) {
        Timber.i("deleteDocumentFlow: $value")
    }
}
