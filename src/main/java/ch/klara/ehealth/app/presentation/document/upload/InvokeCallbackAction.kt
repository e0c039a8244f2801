/*
 * Function object that forwards each call to the wrapped no-argument callback.
 */
package ch.klara.ehealth.app.presentation.document.upload

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
