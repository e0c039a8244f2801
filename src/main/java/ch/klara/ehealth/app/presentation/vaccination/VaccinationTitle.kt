/*
 * Pairs a title text with an optional string resource id and a position number, and builds a
 * numbered label from them. The companion offers six fixed titles numbered 1 to 6 that use
 * resources, plus create() for ad hoc titles.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.R.string as AppStrings
import java.io.Serializable

data class VaccinationTitle(
    val title: String, val resId: Int?, private val index: Int
) : Serializable {
    // Prefers the resource id over the plain title text.
    fun formatLabel(): String {
        // When resId is present, the label holds the id's integer value rather than the resolved
        // text; create("Flu", null) gives "0 - Flu".
        return resId?.let { "$index - $it" } ?: "$index - $title"
    }

    companion object {
        /**
         * Always uses index 0, so every title made here is labelled with "0 - ".
         */
        fun create(title: String, resId: Int?): VaccinationTitle {
            return VaccinationTitle(title = title, resId = resId, index = 0)
        }

        val firstTitle = VaccinationTitle("", AppStrings.first_title, 1)
        val secondTitle = VaccinationTitle("", AppStrings.second_title, 2)
        val thirdTitle = VaccinationTitle("", AppStrings.third_title, 3)
        val fourthTitle = VaccinationTitle("", AppStrings.fourth_title, 4)
        val fifthTitle = VaccinationTitle("", AppStrings.fifth_title, 5)
        /**
         * Reuses the vaccination documents string that VaccinationShowOnly also uses.
         */
        val sixthTitle = VaccinationTitle("", AppStrings.vaccination_documents, 6)
    }
}
