/*
 * Logs each Boolean result of the local document add use case, with no further handling.
 */
package ch.klara.ehealth.app.presentation.document

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal object AddDocumentsLocalCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.i("addDocumentLocalUseCase: $value")
    }
}
