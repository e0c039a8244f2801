/*
 * Adapts the view model's hasFeature into a plain (Feature) -> Boolean function, forwarding each
 * call and returning its answer unchanged.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.domain.model.Feature

private class VaccinationFeatureReference(
    private val receiver: VaccinationListViewModel
) : (Feature) -> Boolean {
    override fun invoke(feature: Feature): Boolean {
        return receiver.hasFeature(feature)
    }
}
