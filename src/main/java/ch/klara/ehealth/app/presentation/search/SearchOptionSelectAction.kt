/*
 * Selecting an option chip sends a ClearOption event that removes that option's filter in the view
 * model.
 */
package ch.klara.ehealth.app.presentation.search

internal class SearchOptionSelectAction(private val viewModel: SearchContentViewModel) :
    (SearchOption) -> Unit {
    override fun invoke(option: SearchOption) {
        viewModel.onEvent(SearchEvent.ClearOption(option))
    }
}
