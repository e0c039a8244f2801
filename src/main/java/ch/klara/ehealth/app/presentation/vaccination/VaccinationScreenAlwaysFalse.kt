/*
 * Shared singleton predicate that takes no arguments and returns false on every call.
 */
package ch.klara.ehealth.app.presentation.vaccination

internal object VaccinationScreenAlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
