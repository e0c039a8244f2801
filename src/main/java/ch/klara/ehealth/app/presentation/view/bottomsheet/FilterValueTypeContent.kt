/*
 * Lazy-list item content that shows a value-type filter chip group and routes chip selections to
 * the document list view model. After the optional skip and trace start, it loads the label text
 * and keeps a remembered callback that reports the document-culture value type. It then passes the
 * filter state's options and the given selected values to DocumentFilterChipGroup.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import lazylist.ItemScope
import resources.StringResourceKt
import state.DeleteRequestState
import ch.klara.ehealth.app.R.string as AppStrings

internal class FilterValueTypeContent(
  private val onValueTypeSelected: (ValueType) -> Unit,
  private val index: Int,
  private val values: List<Any?>,
  private val all: List<Any?>,
  private val model: DocumentListViewModel,
  private val state: DeleteRequestState,
) : (ItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: ItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(1030652273, changed, -1, "ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentFilterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DocumentFilterSettingComposeBottomSheetFragment.kt:465)")
        val valueLabel = StringResourceKt.stringResource(AppStrings.filterLabel, composer, 0)
        // Reuses the remembered culture callback as long as onValueTypeSelected is unchanged.
        composer.startReplaceableGroup(1157296644)
        val invalid = composer.changed(onValueTypeSelected)
        var onDocumentCulture = composer.rememberedValue()
        // The callback is rebuilt when onValueTypeSelected changed or nothing is remembered yet,
        // as on the first composition; otherwise the stored lambda is reused.
        if (invalid || onDocumentCulture === Composer.Empty) {
            onDocumentCulture = { onValueTypeSelected(ValueType.DOCUMENT_CULTURE) }
            composer.updateRememberedValue(onDocumentCulture)
        }
        composer.endReplaceableGroup()
        // Each chip toggle becomes an AuthorFilterChanged event with false as third argument; a
        // null option list shows as empty, and chip numbers are enabled only when values is
        // shorter than all, e.g. 2 of 5 gives true, 5 of 5 false.
        DocumentFilterChipGroup(
          label = valueLabel,
          onOptionSelected = { code, selected ->
            model.onUiEvent(DocumentListEvent.AuthorFilterChanged(code, selected, false))
          },
          selectedValues = values,
          options = filterState(state).options() ?: emptyList(),
          supportsChipNumber = (values.size < all.size),
          onDocumentCulture = onDocumentCulture as () -> Unit,
          composer2 = composer,
          changed2 = 36864,
          default2 = 0,
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}
