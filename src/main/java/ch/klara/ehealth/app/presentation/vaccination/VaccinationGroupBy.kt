/*
 * Lists the grouping choices for vaccinations, each paired with the string resource used for its
 * label.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.R.string as AppStrings

/**
 * Enum class for vaccination grouping options.
 */
enum class VaccinationGroupBy(val resId: Int) {
    TYPE(AppStrings.groupByType),
    DISEASE(AppStrings.groupByDisease),
    VACCINE_NAME(AppStrings.groupByVaccineName),
}
