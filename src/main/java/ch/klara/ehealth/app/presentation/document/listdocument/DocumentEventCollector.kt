/*
 * A flow collector that hands each emitted event to the view model's list-response handler.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import event.Event
import kotlinx.coroutines.flow.FlowCollector

private class DocumentEventCollector(
    private val viewModel: DocumentListViewModel,
) : FlowCollector<Event> {

    suspend fun collectEvent(event: Event) {
        viewModel.handleListResponse(event)
    }

    /**
     * emit only delegates to collectEvent, so both entry points act the same.
     */
    override suspend fun emit(value: Event) {
        collectEvent(value)
    }
}
