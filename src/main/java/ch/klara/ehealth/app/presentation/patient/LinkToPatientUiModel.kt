/*
 * Holds the screen state for linking a patient: an optional patient, a loading flag and a message
 * id.
 */
package ch.klara.ehealth.app.presentation.patient

import ch.klara.ehealth.app.domain.model.PatientModel
import ch.klara.ehealth.core.base.BaseUIModel

data class LinkToPatientUiModel(
    override val data: PatientModel? = null,
    override val isLoading: Boolean = false,
    override val messageId: Int? = null
) : BaseUIModel() {
    /**
     * A null data or messageId keeps the current value, while isLoading is always replaced. Any
     * data that is not a PatientModel becomes null.
     */
    override fun copyWith(data: Any?, isLoading: Boolean, messageId: Int?): BaseUIModel =
        copy(
            data = (data ?: this.data) as? PatientModel,
            isLoading = isLoading,
            messageId = messageId ?: this.messageId
        )
}
