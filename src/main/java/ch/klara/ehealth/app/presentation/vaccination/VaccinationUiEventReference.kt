/*
 * Adapts the view model's onUiEvent into a (VaccinationUiEvent) -> Unit function, forwarding each
 * event to it unchanged.
 */
package ch.klara.ehealth.app.presentation.vaccination

private class VaccinationUiEventReference(
    private val receiver: VaccinationListViewModel
) : (VaccinationUiEvent) -> Unit {
    override fun invoke(p0: VaccinationUiEvent) {
        receiver.onUiEvent(p0)
    }
}
