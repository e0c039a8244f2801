/*
 * Invoking this wrapper simply runs the action it was built with.
 */
package ch.klara.ehealth.app.presentation.document.preview

class ActionBarWrapper5(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
