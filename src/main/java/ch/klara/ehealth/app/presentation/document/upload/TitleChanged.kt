/*
 * Passes each edited title string to the view model, wrapped in a MetadataAction.TitleChanged
 * event.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction

internal class TitleChanged(
    private val viewModel: UploadDocumentComposeViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) =
        viewModel.onEvent(MetadataAction.TitleChanged(value))
}
