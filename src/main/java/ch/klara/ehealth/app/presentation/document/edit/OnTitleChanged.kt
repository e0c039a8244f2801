package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction

/**
 * A utility class responsible for handling changes to the document's title.
 * It takes a String representing the new document title
 * and invokes the [invoke] method with the given value.
 *
 * @param viewModel The [EditDocumentViewModel] used to handle document metadata actions.
 */
internal class OnTitleChanged(
    private val viewModel: EditDocumentViewModel,
) : (String) -> Unit {

    /**
     * Every value, including an empty string, is forwarded unchanged as TitleChanged. No trimming
     * or validation happens here.
     */
    override fun invoke(title: String) {
        viewModel.onEvent(MetadataAction.TitleChanged(title))
    }
}
