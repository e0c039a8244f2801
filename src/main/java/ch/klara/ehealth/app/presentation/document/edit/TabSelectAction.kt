/*
 * Binds a fixed tab index to a selection callback, so each invocation reports that same index.
 */
package ch.klara.ehealth.app.presentation.document.edit

internal class TabSelectAction(private val onSelectIndex: (Int) -> Unit,
                               private val index: Int
                          ) : () -> Unit {
    override  fun invoke() { onSelectIndex(index) }
}
