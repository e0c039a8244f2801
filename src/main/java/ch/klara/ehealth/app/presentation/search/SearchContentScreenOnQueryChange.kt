/*
 * Forwards each new search-bar query to the view model as a QueryChanged event.
 */
package ch.klara.ehealth.app.presentation.search

internal class SearchContentScreenOnQueryChange(private val viewModel: SearchContentViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.onEvent(SearchEvent.QueryChanged(it))
    }
}
