/*
 * Passes each edited last name string to the view model, wrapped in a
 * MetadataAction.LastNameAction event.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction

internal class LastNameChanged(
    private val viewModel: UploadDocumentComposeViewModel,
) : (String) -> Unit {
    override fun invoke(lastName: String) =
        viewModel.onEvent(MetadataAction.LastNameAction(lastName))
}
