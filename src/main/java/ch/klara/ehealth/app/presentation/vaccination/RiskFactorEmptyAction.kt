/*
 * Singleton no-op callback: invoking it does nothing and returns Unit.
 */
package ch.klara.ehealth.app.presentation.vaccination

internal object RiskFactorEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
