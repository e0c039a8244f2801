/*
 * Singleton no-op callback: invoking it does nothing and returns Unit.
 */
package ch.klara.ehealth.app.presentation.vaccination

internal object InfectiousDiseaseEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
