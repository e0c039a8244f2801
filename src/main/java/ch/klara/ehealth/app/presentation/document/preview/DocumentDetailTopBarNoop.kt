/*
 * Shared callback that does nothing when invoked.
 */
package ch.klara.ehealth.app.presentation.document.preview

internal object DocumentDetailTopBarNoop : () -> Unit {
    override fun invoke() {
    }
}
