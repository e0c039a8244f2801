package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType

/**
 * A utility class responsible for handling changes to the document's value type models.
 * It takes a [ValueTypeModel] representing the selected specialist
 * and a [ValueType] identifying which value type is being updated.
 * It delegates the logic to [onValueTypeModelChanged] to trigger the corresponding [MetadataAction].
 *
 * @param viewModel The [EditDocumentViewModel] used to handle document metadata actions.
 */
internal class OnValueTypeModelChanged(
    private val viewModel: EditDocumentViewModel,
) : (ValueTypeModel?, ValueType) -> Unit {

    /**
     * Updates the selected value type and model in the document metadata.
     * @param data The [ValueTypeModel] representing the selected specialist.
     * @param dataType The [ValueType] that identifies which field should be updated.
     */
    fun onValueTypeModelChanged(data: ValueTypeModel?, dataType: ValueType) {
        // This is the general form of the role and speciality handlers: the caller picks the field
        // through dataType. For example, passing ValueType.AUTHOR_ROLE builds the same action
        // OnAuthorRoleChanged sends. A null data is passed through.
        viewModel.onEvent(
            MetadataAction.SpecialistSuggestionSelected(
                dataType,
                data
            )
        )
    }

    /**
     * The argument order is data first, then dataType, matching the (ValueTypeModel?, ValueType)
     * function type.
     */
    override fun invoke(data: ValueTypeModel?, dataType: ValueType) {
        onValueTypeModelChanged(data, dataType)
    }
}
