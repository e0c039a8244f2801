/*
 * Shared callback that does nothing, for slots that require an action.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

object DocumentListNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
