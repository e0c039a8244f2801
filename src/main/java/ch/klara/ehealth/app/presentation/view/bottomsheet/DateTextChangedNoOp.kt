/*
 * A single shared object; any string passed in, empty included, is dropped.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

/** Ignores text changes. */
internal object DateTextChangedNoOp : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
