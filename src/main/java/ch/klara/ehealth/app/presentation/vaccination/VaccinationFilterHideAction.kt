/*
 * Callback that takes no arguments and passes false to the held visibility handler on every call.
 */
package ch.klara.ehealth.app.presentation.vaccination

private class VaccinationFilterHideAction(
    private val onVisibleChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onVisibleChange(false)
    }
}
