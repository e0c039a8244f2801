package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType

/**
 * A utility class responsible for handling changes to the document author's speciality.
 * It takes a [ValueTypeModel] representing the selected specialist
 * and invokes the [onAuthorSpecialityChanged] method with the given value.
 *
 * @param viewModel The [EditDocumentViewModel] used to handle document metadata actions.
 */
internal class OnAuthorSpecialityChanged(
    private val viewModel: EditDocumentViewModel,
) : (ValueTypeModel?) -> Unit {

    /**
     * Updates the author's speciality in the document metadata.
     * @param data The [ValueTypeModel] representing the new author speciality.
     */
    fun onAuthorSpecialityChanged(data: ValueTypeModel?) {
        // This is the same action as the role change. Only ValueType.AUTHOR_SPECIALITY routes it
        // to the speciality field. A null data is forwarded unchanged, with no check here.
        viewModel.onEvent(
            MetadataAction.SpecialistSuggestionSelected(
                ValueType.AUTHOR_SPECIALITY,
                data
            )
        )
    }

    /**
     * This makes the class usable as a plain (ValueTypeModel?) -> Unit callback.
     */
    override fun invoke(data: ValueTypeModel?) {
        onAuthorSpecialityChanged(data)
    }
}
