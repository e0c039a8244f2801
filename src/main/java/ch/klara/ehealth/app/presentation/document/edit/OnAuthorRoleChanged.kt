package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType

/**
 * A utility class responsible for handling changes to the document author's role.
 * It takes a [ValueTypeModel] representing the selected specialist
 * and invokes the [onAuthorRoleChanged] method with the given value.
 *
 * @param viewModel The [EditDocumentViewModel] used to handle document metadata actions.
 */
internal class OnAuthorRoleChanged(
    private val viewModel: EditDocumentViewModel,
) : (ValueTypeModel?) -> Unit {

    /**
     * Updates the author's role in the document metadata.
     * @param data The [ValueTypeModel] representing the new author role.
     */
    fun onAuthorRoleChanged(data: ValueTypeModel?) {
        // Role and speciality send the same SpecialistSuggestionSelected action. Only
        // ValueType.AUTHOR_ROLE tells the view model which field to update. A null data is
        // forwarded as is.
        viewModel.onEvent(
            MetadataAction.SpecialistSuggestionSelected(
                ValueType.AUTHOR_ROLE,
                data
            )
        )
    }

    /**
     * This lets an instance be passed wherever a (ValueTypeModel?) -> Unit is expected.
     */
    override fun invoke(data: ValueTypeModel?) {
        onAuthorRoleChanged(data)
    }
}
