/*
 * Click handler that calls onToggle with the opposite of the shown value captured when the handler
 * was created.
 */
package ch.klara.ehealth.app.presentation.document.preview

internal class DocumentDetailTopBarToggle(
    private val onToggle: (Boolean) -> Unit,
    private val shown: Boolean
) : () -> Unit {
    override fun invoke() {
        onToggle(!shown)
    }
}
