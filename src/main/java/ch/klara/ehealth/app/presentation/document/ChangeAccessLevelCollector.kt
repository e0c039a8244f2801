package ch.klara.ehealth.app.presentation.document

import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber

/**
 * Success calls onSuccess. Failure passes the error code and message to onError, then reports to the
 * view model. Other states are ignored.
 */
internal class ChangeAccessLevelCollector(
    val onSuccess: () -> Unit,
    val onError: (Int, String) -> Unit,
    val model: BaseDocumentViewModel
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        if (value is Resource.Success) {
            Timber.i("changeAccessLevel success: $value")
            onSuccess.invoke()
        } else if (value is Resource.Failure) {
            Timber.i("changeAccessLevel failed: $value")
            onError.invoke(value.error.errorCode, value.error.message.orEmpty())
            model.onError(value.error)
        }
    }
}
