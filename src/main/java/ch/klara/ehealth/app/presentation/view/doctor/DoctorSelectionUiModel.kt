/*
 * Models a doctor list row as either an assignable or a checkable entry, sharing id, name and
 * occupation. Each state change returns a new copy instead of mutating.
 */
package ch.klara.ehealth.app.presentation.view.doctor

import java.io.Serializable

sealed class DoctorSelectionUiModel : Serializable {

    abstract val id: Int
    abstract val name: String
    abstract val occupation: String

    data class Assign(
        override val id: Int,
        override val name: String,
        override val occupation: String,
        val imageUrl: String?,
        val isAssigned: Boolean
    ) : DoctorSelectionUiModel() {
        /**
         * Always sets true, so calling it again on an assigned doctor yields an equal copy.
         */
        fun markAssigned() = this.copy(isAssigned = true)
    }

    data class Check(
        override val id: Int,
        override val name: String,
        override val occupation: String,
        val imageUrl: String?,
        val isChecked: Boolean
    ) : DoctorSelectionUiModel() {
        /**
         * Flips on every call: false becomes true, and a second click returns false.
         */
        fun toggle() = this.copy(isChecked = !isChecked)
    }
}
