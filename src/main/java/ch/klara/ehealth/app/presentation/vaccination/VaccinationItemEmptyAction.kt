/*
 * Singleton no-op callback: invoking it does nothing and returns Unit.
 */
package ch.klara.ehealth.app.presentation.vaccination

internal object VaccinationItemEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
