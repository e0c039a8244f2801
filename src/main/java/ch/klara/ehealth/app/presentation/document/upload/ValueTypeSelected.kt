/*
 * Forwards a value type and its possibly null model to the view model as a
 * SpecialistSuggestionSelected action, behaving the same as ValueTypeChosen and
 * DocumentTypeSelected, without sending any analytics event.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class ValueTypeSelected(
    private val viewModel: UploadDocumentComposeViewModel,
) : (ValueTypeModel?, ValueType) -> Unit {
    override fun invoke(model: ValueTypeModel?, valueType: ValueType) =
        viewModel.onEvent(
            MetadataAction.SpecialistSuggestionSelected(valueType, model)
        )
}
