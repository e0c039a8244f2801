/*
 * Collects filter events and sets the boolean state to true on each date filter event; other
 * events leave it unchanged.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import event.DateFilterEvent
import event.FilterEvent
import kotlinx.coroutines.flow.FlowCollector
import state.BooleanState

internal class DateFilterFlowCollector2(private val state: BooleanState) : FlowCollector<FilterEvent> {
    override suspend fun emit(value: FilterEvent) {
        if (value is DateFilterEvent) state.value = true
    }
}
