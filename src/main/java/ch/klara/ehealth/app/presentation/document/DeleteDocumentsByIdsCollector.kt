/*
 * Logs each Boolean result of the local delete use case started from deleteDocumentsByIds.
 */
package ch.klara.ehealth.app.presentation.document

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal object DeleteDocumentsByIdsCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.i("deleteDocumentLocalUseCase: $value")
    }
}
