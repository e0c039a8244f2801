package ch.klara.ehealth.app.presentation.doctor

import ch.klara.ehealth.app.domain.model.DoctorModel

/** What the user did in a list of doctors. */
sealed class DoctorListAction {
    /** A doctor's entry was tapped: it leaves the selection, or joins it when it was not in it. */
    data class DoctorRemoved(val doctor: DoctorModel) : DoctorListAction()
}
