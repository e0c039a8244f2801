/*
 * A function object that clears the search bar by passing an empty string to the value-change
 * callback it wraps.
 */
package ch.klara.ehealth.app.presentation.search

private class ContentSearchBarClearAction(private val onValueChange: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onValueChange("")
    }
}
