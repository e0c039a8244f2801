/*
 * Renders the document source filter section inside a lazy list item. It reads the source options
 * from the filters derived from the state and sends each checkbox change to the view model as a
 * source filter event.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import q1.DeleteRequestState
import ch.klara.ehealth.app.R.string as AppStrings
import z0.LazyItemScope
import z2.stringResource

class DocumentSourceItemContent(
    private val selectedItems: List<String>,
    private val allItems: List<String>,
    private val model: DocumentListViewModel,
    private val state: DeleteRequestState
) {
    @Composable
    fun LazyItemScope.renderDocumentSourceItem() {
        val label = stringResource(AppStrings.documentSourceFilterTitle)
        // A null source list from the filters becomes an empty list, so the section still renders,
        // just with no options.
        val documentSourceItems = filters(state).sources ?: listOf()

        // No value-type callback is passed, unlike the tag and type sections. The last flag is
        // true only when fewer items are selected than exist: 2 of 5 gives true, while 5 of 5
        // gives false.
        TextFilterSection(
            label,
            { sources, isChecked ->
                model.onUiEvent(DocumentListEvent.DocumentSourceFilterChanged(sources, isChecked, false))
            },
            null,
            selectedItems,
            documentSourceItems,
            selectedItems.size < allItems.size
        )
    }
}
