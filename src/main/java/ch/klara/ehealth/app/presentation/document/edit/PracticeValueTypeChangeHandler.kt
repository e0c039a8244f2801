/*
 * Forwards a practice field change to the view model as a SpecialistSuggestionSelected event.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class PracticeValueTypeChangeHandler(
    private val viewModel: EditDocumentViewModel,
) : (ValueTypeModel?, ValueType) -> Unit {
    override fun invoke(
        selectedItem: ValueTypeModel?,
        valueType: ValueType,
    ) {
        // The item may be null and is passed as is. The value type comes from the caller rather
        // than being fixed to practice.
        viewModel.onEvent(
            MetadataAction.SpecialistSuggestionSelected(
                valueType = valueType,
                model = selectedItem,
            ),
        )
    }
}
