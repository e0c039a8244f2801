/*
 * Lazy-list item content that draws a code filter chip from the current filter state and turns
 * picked dates into view-model filter events. Unless the call is skipped, it reads the selected
 * code and name and passes them with two date callbacks to CodeFilterChip inside an optional trace
 * section.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import util.DateFormatter
import java.util.Calendar
import lazylist.ItemScope
import state.DeleteRequestState

internal class CodeFilterItemContent(
    private val state: DeleteRequestState,
    private val model: DocumentListViewModel,
) : (ItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: ItemScope, composer: Composer, changed: Int) {
        // When the masked change flags equal 0x10 and the composer reports skipping, the group is
        // skipped and nothing below runs, including tracing.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(563700862, changed, -1, "ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentFilterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DocumentFilterSettingComposeBottomSheetFragment.kt:244)")
        // A null code or name becomes an empty string, so the chip always gets non-null text.
        val selectedCode = filterState(state).code() ?: ""
        val selectedName = filterState(state).name() ?: ""
        // Both date callbacks turn epoch millis into a Calendar in the default time zone and send
        // a day.month.four-digit-year string; updated and expired dates go to separate toggle
        // events.
        CodeFilterChip(
          selectedCode = selectedCode,
          selectedName = selectedName,
          onUpdatedDateSelected = { timeInMillis ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeInMillis
            model.onUiEvent(DocumentListEvent.ToggleUpdatedFilter(DateFormatter.format(calendar, "dd.MM.yyyy")))
          },
          onExpiredDateSelected = { timeInMillis ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeInMillis
            model.onUiEvent(DocumentListEvent.ToggleExpiredFilter(DateFormatter.format(calendar, "dd.MM.yyyy")))
          },
          composer2 = composer,
          changed2 = 0,
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}
