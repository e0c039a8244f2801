/*
 * Builds a suspend pointer-input handler for the upload wizard that hands four callbacks to the
 * extension e on the input scope. Only the second callback does anything: it launches a coroutine
 * on the injected scope and, unless the wizard state is finished, sends a cancel-step analytics
 * event naming the current step.
 */
package ch.klara.ehealth.app.presentation.document.upload

import analytics.AnalyticsEvents
import androidx.compose.foundation.gestures.e
import androidx.compose.ui.input.pointer.PointerInputScope
import ch.klara.ehealth.core.analytics.AnalyticService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.WizardStateHolder

class PointerGestureHandler(
    private val scope: CoroutineScope,
    private val holder: WizardStateHolder,
    private val service: AnalyticService,
    private val steps: UploadingDocumentSteps,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(input: PointerInputScope) = input.e(
        PositionChangedHandler,
        {
            // At the end of a drag, report the step as cancelled unless the wizard is finished
            scope.launch {
                // The state is read when the launched coroutine runs, not when the callback was
                // built.
                if (!holder.state().isFinished()) {
                    service.sendEvent(
                        AnalyticsEvents.WizardEvent(
                            "eh_document_upload_wizard",
                            mapOf("document_upload_wizard_cancel_step" to steps.name)
                        )
                    )
                }
            }
        },
        NoOpAction,
        PointerChangeHandler
    )
}
