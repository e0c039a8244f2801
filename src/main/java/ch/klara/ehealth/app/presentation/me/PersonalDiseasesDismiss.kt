/*
 * Adapts an expansion callback into a no-argument action that always reports false.
 */
package ch.klara.ehealth.app.presentation.me

private class PersonalDiseasesDismiss(
    private val onExpandedChange: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onExpandedChange(false)
    }
}
