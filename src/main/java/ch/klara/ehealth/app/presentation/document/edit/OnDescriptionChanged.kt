package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction

/**
 * A utility class responsible for handling changes to the document's description.
 * It takes a String representing the new document description
 * and invokes the [invoke] method with the given value.
 *
 * @param viewModel The [EditDocumentViewModel] used to handle document metadata actions.
 */
internal class OnDescriptionChanged(
    private val viewModel: EditDocumentViewModel,
) : (String) -> Unit {

    /**
     * Each value, empty included, is forwarded unchanged as DescriptionChanged, without trimming
     * or checks.
     */
    override fun invoke(description: String) {
        viewModel.onEvent(MetadataAction.DescriptionChanged(description))
    }
}
