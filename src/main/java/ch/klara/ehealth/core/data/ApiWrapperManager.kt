package ch.klara.ehealth.core.data

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import oc.ApiErrorEvent
import ch.klara.ehealth.core.domain.DocumentError

object ApiWrapperManager {

    /**
     * A default MutableSharedFlow has no replay and no buffer: emit waits until every current
     * collector takes the event, and an event sent while nobody collects is dropped.
     */
    private val _apiErrorEvent = MutableSharedFlow<ApiErrorEvent>()
    val apiErrorEvent: SharedFlow<ApiErrorEvent> = _apiErrorEvent.asSharedFlow()
    /**
     * One Trace instance is shared by all onError calls, each of which starts and stops it.
     */
    private val myTrace: Trace =
        FirebasePerformance.getInstance().newTrace("apiErrorEvent")

    fun onError(errorCode: Int, api: String, error: DocumentError) {
        // Launched in GlobalScope, so the caller returns at once and the emission is tied to no
        // lifecycle.
        GlobalScope.launch {
            myTrace.start()
            myTrace.putMetric("error_code", errorCode.toLong())
            myTrace.putAttribute("api_name", api)
            _apiErrorEvent.emit(
                ApiErrorEvent(
                    api = api,
                    errorCode = errorCode,
                    documentError = error
                )
            )
            myTrace.stop()
        }
    }
}
