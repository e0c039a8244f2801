/*
 * Holds the doctor list screen's state: the loaded doctors, a loading flag and an optional message
 * resource id.
 */
package ch.klara.ehealth.app.presentation.doctor

import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.core.base.BaseUIModel

/**
 * copyWith always takes the new isLoading. For example, copyWith(null, true, null) on a state with
 * data and message 5 keeps both and only turns loading on, so neither field can be reset to null
 * this way.
 */
data class HealthProfessionalListUIModel(
    override val data: List<DoctorModel>? = null,
    override val isLoading: Boolean = false,
    override val messageId: Int? = null
) : BaseUIModel() {

    // A null data or messageId keeps the current value.
    @Suppress("UNCHECKED_CAST")
    override fun copyWith(data: Any?, isLoading: Boolean, messageId: Int?): BaseUIModel =
        copy(
            data = (data ?: this.data) as List<DoctorModel>?,
            isLoading = isLoading,
            messageId = messageId ?: this.messageId
        )
}
