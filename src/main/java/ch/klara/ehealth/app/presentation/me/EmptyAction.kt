/*
 * Provides one shared no-argument action that does nothing when invoked.
 */
package ch.klara.ehealth.app.presentation.me

private object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
