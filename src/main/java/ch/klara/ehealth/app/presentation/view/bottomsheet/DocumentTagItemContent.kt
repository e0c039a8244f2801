/*
 * Renders the document tag filter section inside a lazy list item. Tag options come from the
 * filters derived from the state, and each checkbox change becomes a tag filter event for the view
 * model. A separate callback reports the tag value type to the caller.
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
class DocumentTagItemContent(
    private val onValueTypeSelected: (ValueType) -> Unit,
    private val index: Int,
    private val selectedItems: List<String>,
    private val allItems: List<String>,
    private val model: DocumentListViewModel,
    private val state: DeleteRequestState
) {
    @Composable
    fun LazyItemScope.renderDocumentTagItem() {
        val label = stringResource(AppStrings.documentTagFilterTitle)
        // Null tags from the filters become an empty option list.
        val documentTagItems = filters(state).tags ?: listOf()

        // The fourth argument reports DOCUMENT_TAG to the caller-supplied callback. The last flag
        // is true only when fewer items are selected than exist, so 3 of 4 gives true and 4 of 4
        // gives false.
        TextFilterSection(
            label,
            { tags, isChecked ->
                model.onUiEvent(DocumentListEvent.DocumentTagFilterChanged(tags, isChecked, false))
            },
            { onValueTypeSelected(ValueType.DOCUMENT_TAG) },
            selectedItems,
            documentTagItems,
            selectedItems.size < allItems.size
        )
    }
}
