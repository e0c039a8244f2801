/*
 * The four document sort orders, each paired with the string resource id that labels it.
 */
package ch.klara.ehealth.app.domain.model.document

import ch.klara.ehealth.app.R.string as AppStrings

enum class DocumentSorting(val resId: Int) {
    NEWEST(AppStrings.sort_newest), OLDEST(AppStrings.sort_oldest), A_TO_Z(AppStrings.sort_a_to_z), Z_TO_A(AppStrings.sort_z_to_a)
}
