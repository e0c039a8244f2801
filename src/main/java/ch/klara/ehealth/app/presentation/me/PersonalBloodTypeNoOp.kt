/*
 * A single shared string callback that ignores every value passed to it.
 */
package ch.klara.ehealth.app.presentation.me

private object PersonalBloodTypeNoOp : (String) -> Unit {

    override fun invoke(it: String) {
        // no-op
    }
}
