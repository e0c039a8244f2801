/*
 * Flow collector that sets the flag to true on each DateFilterEvent. It ignores all other filter
 * events and never sets the flag to false.
 */
package ch.klara.ehealth.app.presentation.search

import filter.DateFilterEvent
import filter.FilterEvent
import kotlinx.coroutines.flow.FlowCollector
import state.BooleanState

internal class CreatedOnFlagCollectorAlt(
    private val flag: BooleanState
) : FlowCollector<FilterEvent> {
    override suspend fun emit(value: FilterEvent) {
        if (value is DateFilterEvent) {
            flag.value = true
        }
    }
}
