/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

internal object DocumentHistoryTopBarEmptyAction : () -> Unit {
    override fun invoke() {}
}
