package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import author.AuthorModel

/**
 * A utility class responsible for handling changes to the document author's data.
 * It takes an [AuthorModel] representing the new author data
 * and invokes the [onAuthorChanged] method with the given value.
 *
 * @param viewModel The [EditDocumentViewModel] used to handle document metadata actions.
 */
internal class OnAuthorChanged(
    private val viewModel: EditDocumentViewModel,
) : (AuthorModel?) -> Unit {

    /**
     * Updates the author data in the document metadata.
     * @param author The [AuthorModel] representing the new author data.
     */
    fun onAuthorChanged(author: AuthorModel?) {
        // A null author is wrapped and forwarded unchanged. How the view model treats it is
        // decided there, not here.
        viewModel.onEvent(MetadataAction.AuthorAction(author))
    }

    /**
     * This makes the class usable as an (AuthorModel?) -> Unit callback parameter.
     */
    override fun invoke(author: AuthorModel?) {
        onAuthorChanged(author)
    }
}
