/*
 * Turns one facility chip toggle into a FacilityFilterChanged event on the view model, keeping the
 * chip's code and checked state as given.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent

internal class FacilityFilterChangeHandler(
    private val viewModel: DocumentListViewModel
) {
    /**
     * Sends one event per call, and isFacility is false whatever the input.
     */
    internal fun onFacilityFilterChanged(code: String, checked: Boolean) {
        viewModel.onUiEvent(
            DocumentListEvent.FacilityFilterChanged(
                code = code,
                checked = checked,
                isFacility = false
            )
        )
    }
}
