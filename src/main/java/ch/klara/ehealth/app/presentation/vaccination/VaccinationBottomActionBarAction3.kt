/*
 * Wraps a click callback as a function object that forwards each invocation to it.
 */
package ch.klara.ehealth.app.presentation.vaccination

private class VaccinationBottomActionBarAction3(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() = onClick()
}
