package ch.klara.ehealth.app.presentation.document

import kotlinx.coroutines.flow.FlowCollector
import oc.Resource
import timber.log.Timber

/**
 * Only logs, but collecting it keeps the delete pipeline running.
 */
internal object DeleteProgressCollector : FlowCollector<Resource<*>?> {
    override suspend fun emit(value: Resource<*>?) {
        Timber.i("deleteDocumentFlow: $value")
    }
}
