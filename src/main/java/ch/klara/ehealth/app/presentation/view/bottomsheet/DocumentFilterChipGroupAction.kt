/*
 * Stateless singleton action whose invocation does nothing and returns immediately.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

internal object DocumentFilterChipGroupAction : () -> Unit {
    override fun invoke() {
    }
}
