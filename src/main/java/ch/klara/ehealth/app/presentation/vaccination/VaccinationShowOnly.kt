/*
 * Lists six filter choices for the vaccination view, each paired with the string resource that
 * names it on screen.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.R.string as AppStrings

enum class VaccinationShowOnly(val resId: Int) {
    VALIDATED_VACCINE(AppStrings.validated_vaccine),
    NON_VALIDATED_VACCINE(AppStrings.non_validated_vaccine),
    ADVERSE_EVENT(AppStrings.adverse_event),
    RISK_FACTOR(AppStrings.risk_factor),
    INFECTIOUS_DISEASES(AppStrings.infectious_diseases),
    VACCINATION_DOCUMENTS(AppStrings.vaccination_documents)
}
