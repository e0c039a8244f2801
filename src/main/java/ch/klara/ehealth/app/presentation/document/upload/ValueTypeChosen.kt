/*
 * Forwards a value type and its possibly null model to the view model as a
 * SpecialistSuggestionSelected action, the same way DocumentTypeSelected does, with no analytics
 * event.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class ValueTypeChosen(
    private val viewModel: UploadDocumentComposeViewModel,
) : (ValueTypeModel?, ValueType) -> Unit {
    override fun invoke(model: ValueTypeModel?, type: ValueType) =
        viewModel.onEvent(MetadataAction.SpecialistSuggestionSelected(type, model))
}
