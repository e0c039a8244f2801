/*
 * Writes the given tab index into the shared page state, which StickyHeaderContent reads as its
 * selected tab.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.runtime.MutableIntState

internal class PageSetter(
    private val page: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        page.intValue = index
    }
}
