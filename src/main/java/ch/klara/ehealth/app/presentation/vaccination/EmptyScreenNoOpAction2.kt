/*
 * A private singleton function object; invoking it does nothing and returns Unit.
 */
package ch.klara.ehealth.app.presentation.vaccination

private object EmptyScreenNoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
