/*
 * Shared singleton callback that takes no arguments and does nothing when invoked, for use
 * wherever a callback is required.
 */
package ch.klara.ehealth.app.presentation.vaccination

internal object VaccinationScreenNoOp : () -> Unit {
    override fun invoke() {
    }
}
