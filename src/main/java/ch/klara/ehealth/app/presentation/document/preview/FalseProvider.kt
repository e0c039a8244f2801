/*
 * Stateless singleton predicate that returns false on every call.
 */
package ch.klara.ehealth.app.presentation.document.preview

object FalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
