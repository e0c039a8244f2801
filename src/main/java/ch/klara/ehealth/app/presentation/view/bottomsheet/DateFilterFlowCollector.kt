package ch.klara.ehealth.app.presentation.view.bottomsheet

import event.DateFilterEvent
import event.FilterEvent
import kotlinx.coroutines.flow.FlowCollector
import state.BooleanState

/** Sets [state] to true when a [DateFilterEvent] is emitted (ignores other events). */
internal class DateFilterFlowCollector(private val state: BooleanState) : FlowCollector<FilterEvent> {
    override suspend fun emit(value: FilterEvent) {
        // Never resets the state to false, so repeated date events leave it true.
        if (value is DateFilterEvent) state.value = true
    }
}
