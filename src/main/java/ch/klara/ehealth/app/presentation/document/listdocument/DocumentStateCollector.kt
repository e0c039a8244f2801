/*
 * A flow collector that passes each emitted event to the view model's metadata-response handler.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import event.Event
import kotlinx.coroutines.flow.FlowCollector

private class DocumentStateCollector(
    private val viewModel: DocumentListViewModel,
) : FlowCollector<Event> {

    suspend fun collectEvent(event: Event) {
        viewModel.handleMetadataResponse(event)
    }

    /**
     * emit just forwards to collectEvent.
     */
    override suspend fun emit(value: Event) {
        collectEvent(value)
    }
}
