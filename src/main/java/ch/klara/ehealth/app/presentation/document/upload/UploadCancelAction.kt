/*
 * Backward action of the upload wizard: on the analytics, basic-information and upload-strategy
 * steps it logs a cancel-step event and calls onCancel; on any other step it asks the view model
 * to go back one step.
 */
package ch.klara.ehealth.app.presentation.document.upload

import analytics.AnalyticsEvents
import ch.klara.ehealth.core.analytics.AnalyticService

class UploadCancelAction(
    private val steps: UploadingDocumentSteps,
    private val service: AnalyticService,
    private val onCancel: () -> Unit,
    private val model: UploadDocumentComposeViewModel,
) : () -> Unit {
    override fun invoke() {
        when (steps) {
            UploadingDocumentSteps.ANALYTICS,
            UploadingDocumentSteps.BASIC_INFORMATION,
            UploadingDocumentSteps.UPLOAD_STRATEGY,
            ->
                {
                    // The event is sent before onCancel runs.
                    service.sendEvent(
                        AnalyticsEvents.WizardEvent(
                            "eh_document_upload_wizard",
                            mapOf("document_upload_wizard_cancel_step" to steps.name)
                        )
                    )
                    onCancel()
                }

            else -> model.goToPreviousStep()
        }
    }
}
