/*
 * Sends a picked date, which may be null, to the view model as a CreatedDateFrom event.
 */
package ch.klara.ehealth.app.presentation.search

internal class FrameHandlerDispatcher(
    private val viewModel: SearchContentViewModel
) : (Long?) -> Unit {
    override fun invoke(selectedDate: Long?) {
        viewModel.onEvent(SearchEvent.CreatedDateFrom(selectedDate))
    }
}
