/*
 * Click handler that always reports false to the injected change callback.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

class ResetBooleanClick(
    private val onChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onChange(false)
    }
}
