/*
 * Routes a document-state choice from a filter group to the view model, picking the event by the
 * key of the group it came from.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.document.DocumentState

internal class DocumentStateGroupSelectedAction(
    private val model: DocumentListViewModel,
) : (DocumentState, String) -> Unit {
    override fun invoke(value: DocumentState, group: String) {
        // The show-files group sets the document-state filter to the chosen value and leaves the
        // created-at filter off.
        if (group == showFilesKey) {
            model.onUiEvent(
                DocumentListEvent.DocumentStateFilterChanged(
                    value,
                    filterByCreatedAt = false,
                    filterByDocumentState = true,
                )
            )
        } else {
            // The date-range group resets the created-at filter to not set with no start date, and
            // the chosen value plays no part. Any other group sends nothing.
            if (group == dateRangeKey) {
                model.onUiEvent(
                    DocumentListEvent.ToggleCreatedFilter(
                        startDate = null,
                        filterByNotSet = true,
                    )
                )
            }
        }
    }
}
