/*
 * A single shared no-argument action whose invocation has no effect.
 */
package ch.klara.ehealth.app.presentation.me

private object PersonalAllergiesNoOp : () -> Unit {

    override fun invoke() {
        // No-op
    }
}
