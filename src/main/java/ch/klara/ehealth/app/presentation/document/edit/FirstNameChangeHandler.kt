/*
 * Turns each first-name text change into a FirstNameChanged event on the view model, passing the
 * text unchanged.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction

internal class FirstNameChangeHandler(
    private val viewModel: EditDocumentViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onEvent(MetadataAction.FirstNameChanged(value))
    }
}
