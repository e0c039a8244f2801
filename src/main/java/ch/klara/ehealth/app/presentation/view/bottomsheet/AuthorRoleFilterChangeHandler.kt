/*
 * Turns one author-role chip toggle into a DocumentListViewModel event, passing the chip's code
 * and new checked state through unchanged.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent

internal class AuthorRoleFilterChangeHandler(
    private val viewModel: DocumentListViewModel
) {
    /**
     * Sends exactly one event per toggle, and isAuthorRole is false whatever the code or checked
     * value.
     */
    internal fun onAuthorRoleFilterChanged(code: String, checked: Boolean) {
        viewModel.onUiEvent(
            DocumentListEvent.AuthorRoleFilterChanged(
                code = code,
                checked = checked,
                isAuthorRole = false
            )
        )
    }
}
