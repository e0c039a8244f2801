/*
 * Renders the document type filter section inside a lazy list item, using the same pattern as the
 * tag section. Type options come from the filters derived from the state, each checkbox change
 * becomes a type filter event for the view model, and a separate callback reports the type value
 * type.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import q1.DeleteRequestState
import ch.klara.ehealth.app.R.string as AppStrings
import z0.LazyItemScope
import z2.stringResource

/**
 * The selected and full item lists are compared only by size, to build the section's last flag.
 */
class DocumentTypeItemContent(
    private val onValueTypeSelected: (ValueType) -> Unit,
    private val index: Int,
    private val selectedItems: List<String>,
    private val allItems: List<String>,
    private val model: DocumentListViewModel,
    private val state: DeleteRequestState
) {
    @Composable
    fun LazyItemScope.renderDocumentTypeItem() {
        val label = stringResource(AppStrings.documentTypeFilterTitle)
        // Null types from the filters become an empty option list rather than failing.
        val documentTypeItems = filters(state).types ?: listOf()

        // The fourth argument reports DOCUMENT_TYPE to the caller-supplied callback. The last flag
        // is true only when fewer items are selected than exist, so 1 of 3 gives true and 3 of 3
        // gives false.
        TextFilterSection(
            label,
            { types, isChecked ->
                model.onUiEvent(DocumentListEvent.DocumentTypeFilterChanged(types, isChecked, false))
            },
            { onValueTypeSelected(ValueType.DOCUMENT_TYPE) },
            selectedItems,
            documentTypeItems,
            selectedItems.size < allItems.size
        )
    }
}
