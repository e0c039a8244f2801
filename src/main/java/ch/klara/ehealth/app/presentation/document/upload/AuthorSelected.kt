/*
 * Forwards a chosen author to the upload view model as a MetadataAction.AuthorAction event,
 * passing a null author through unchanged.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import author.AuthorModel

internal class AuthorSelected(
    private val viewModel: UploadDocumentComposeViewModel,
) : (AuthorModel?) -> Unit {
    override fun invoke(author: AuthorModel?) =
        viewModel.onEvent(MetadataAction.AuthorAction(author))
}
