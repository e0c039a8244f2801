/*
 * Drives the refresh loading flag from a stream of events. Errors go to the view model's error
 * handler, and the loading flag is updated on every event.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import event.Event
import kotlinx.coroutines.flow.FlowCollector

private class RefreshLoadingCollector(
private val viewModel: DocumentListViewModel
) : FlowCollector<Event> {

    suspend fun collectEvent(event: Event) {
        // An error is reported before the flag is written. For example, Data sets the flag to
        // false, Error sets it to false, and any other event sets it to true.
        val isError = event is Event.Error
        if (isError) {
            viewModel.handleError((event as Event.Error).error)
        }
        // Loading stays on until data or an error arrives
        viewModel.loadingMutable.value = event !is Event.Data && !isError
    }

    override suspend fun emit(value: Event) {
        collectEvent(value)
    }
}
