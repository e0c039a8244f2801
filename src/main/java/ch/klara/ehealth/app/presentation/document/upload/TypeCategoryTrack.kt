/*
 * Handles a type category suggestion choice in a fixed order: it first sends an upload wizard
 * analytics event with the chosen model's code, then forwards the value type and model to the view
 * model as a SpecialistSuggestionSelected action.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.core.analytics.AnalyticService
import analytics.AnalyticsEvents

internal class TypeCategoryTrack(
    private val analyticService: AnalyticService,
    private val viewModel: UploadDocumentComposeViewModel,
) : (ValueTypeModel?, ValueType) -> Unit {
    override fun invoke(model: ValueTypeModel?, type: ValueType) {
        // A null model still sends the event, with a null value under the key.
        analyticService.sendEvent(
            AnalyticsEvents.WizardEvent(
                "eh_document_upload_wizard",
                mapOf("selected_type_category_suggestion" to model?.code)
            )
        )
        viewModel.onEvent(MetadataAction.SpecialistSuggestionSelected(type, model))
    }
}
