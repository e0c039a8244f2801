/*
 * Callback that takes no arguments and passes true to the held visibility handler on every call.
 */
package ch.klara.ehealth.app.presentation.vaccination

private class VaccinationSheetShowAction(
    private val onVisibleChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onVisibleChange(true)
    }
}
