/*
 * Stateless singleton callback; each call returns at once without reading its argument.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

/** Ignores text changes. */
internal object DateTextChangedNoOp2 : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
