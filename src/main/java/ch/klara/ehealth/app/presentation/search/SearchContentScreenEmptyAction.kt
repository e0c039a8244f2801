/*
 * A callback that does nothing, used where the header bar needs a clear action.
 */
package ch.klara.ehealth.app.presentation.search

internal object SearchContentScreenEmptyAction : () -> Unit {
    override fun invoke() {}
}
