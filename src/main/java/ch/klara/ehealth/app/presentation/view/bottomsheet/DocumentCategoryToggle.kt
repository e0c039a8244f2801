/*
 * Turns a category checkbox change into a category filter event for the document list view model.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel

class DocumentCategoryToggle(
    private val model: DocumentListViewModel
) {
    fun onDocumentCategoryToggled(
        category: String,
        isChecked: Boolean
    ) {
        // Each toggle sends one event with the category and its new checked state, and the third
        // argument is a literal false here.
        model.onUiEvent(
            DocumentListEvent.DocumentCategoryFilterChanged(category, isChecked, false)
        )
    }
}
