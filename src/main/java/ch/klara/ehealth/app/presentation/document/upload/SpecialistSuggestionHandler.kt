/*
 * Handles picking a specialist suggestion: each selection first sends a wizard analytics event
 * carrying the suggestion's code, then forwards the type and suggestion to the view model as a
 * SpecialistSuggestionSelected event.
 */
package ch.klara.ehealth.app.presentation.document.upload

import analytics.AnalyticsEvents
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.core.analytics.AnalyticService

class SpecialistSuggestionHandler(
    private val service: AnalyticService,
    private val viewModel: UploadDocumentComposeViewModel,
) : (ValueTypeModel?, ValueType) -> Unit {
    override fun invoke(value: ValueTypeModel?, type: ValueType) = onSpecialistSuggestionSelected(value, type)

    fun onSpecialistSuggestionSelected(value: ValueTypeModel?, type: ValueType) {
        // A null suggestion still sends the event, with a null code in the map.
        service.sendEvent(
            AnalyticsEvents.WizardEvent(
                "eh_document_upload_wizard",
                mapOf("selected_specialist_suggestion" to value?.code),
            ),
        )
        viewModel.onEvent(
            MetadataAction.SpecialistSuggestionSelected(
                type,
                value,
            ),
        )
    }
}
