/*
 * Turns a practice chip toggle into a view-model event. The event sent is
 * ConfidentialityFilterChanged, so practice toggles reach the view model along the confidentiality
 * path.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent

internal class PracticeFilterChangeHandler(
    private val viewModel: DocumentListViewModel
) {
    /**
     * isConfidentiality is false on every call, and code and checked pass through unchanged.
     */
    internal fun onPracticeFilterChanged(code: String, checked: Boolean) {
        viewModel.onUiEvent(
            DocumentListEvent.ConfidentialityFilterChanged(
                code = code,
                checked = checked,
                isConfidentiality = false
            )
        )
    }
}
