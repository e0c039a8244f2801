/*
 * A zero-argument function object that always returns false.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

internal object DocumentHistoryScreenDefaultFlag : Function0<Boolean> {

    override fun invoke(): Boolean {
        return false
    }

}
