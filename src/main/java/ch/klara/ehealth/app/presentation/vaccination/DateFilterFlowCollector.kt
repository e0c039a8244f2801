package ch.klara.ehealth.app.presentation.vaccination

import event.DateFilterEvent
import event.FilterEvent
import kotlinx.coroutines.flow.FlowCollector
import state.BooleanState

/**
 * Flow collector for FilterEvent that sets a boolean state to true when a DateFilterEvent is collected.
 * Used by the vaccination filter date field.
 */
class DateFilterFlowCollector(
    private val state: BooleanState,
) : FlowCollector<FilterEvent> {

    override suspend fun emit(value: FilterEvent) {
        // Other filter events are ignored, and the state is never reset to false here.
        if (value is DateFilterEvent) {
            state.setValue(true)
        }
    }
}
