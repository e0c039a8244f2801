/*
 * Callback that takes no arguments and passes false to the held visibility handler on every call.
 */
package ch.klara.ehealth.app.presentation.vaccination

private class VaccinationSheetHideAction(
    private val onVisibleChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onVisibleChange(false)
    }
}
