package model

import androidx.annotation.StringRes
import ch.klara.ehealth.app.presentation.view.doctor.DoctorSelectionView.DoctorFilterType

/** One row of the data-privacy "who may see my data" list: its title (a string id), the line under it, and whether it can be chosen. */
data class PrivacyLevel(@StringRes val title: Int, val subTitle: String, val allowsSelection: Boolean) {

    /** The doctors row after the doctor selection: which doctors the chosen filter lets see the data. */
    fun withFilter(filterType: DoctorFilterType, selectedCount: Int) = copy(
        subTitle = when (filterType) {
            DoctorFilterType.EVERYONE -> "Everyone"
            DoctorFilterType.ONLY_ME -> "Only Me"
            DoctorFilterType.SELECTED_PEOPLE -> "$selectedCount selected"
            DoctorFilterType.EXCEPT_SELECTED_PEOPLE -> "All except $selectedCount"
        }
    )
}
