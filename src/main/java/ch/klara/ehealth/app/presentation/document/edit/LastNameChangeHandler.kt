/*
 * Turns each last-name text change into a LastNameAction event on the view model, passing the text
 * unchanged as lastName.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction

internal class LastNameChangeHandler(
    private val viewModel: EditDocumentViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onEvent(MetadataAction.LastNameAction(lastName = value))
    }
}
