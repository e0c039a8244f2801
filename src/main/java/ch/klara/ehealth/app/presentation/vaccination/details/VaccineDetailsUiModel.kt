/*
 * Vaccination details state whose copyWith merges updates instead of replacing every field.
 */
package ch.klara.ehealth.app.presentation.vaccination.details

import ch.klara.ehealth.app.domain.model.medication.VaccinationModel
import ch.klara.ehealth.core.base.BaseUIModel

data class VaccineDetailsUiModel(
    override val data: VaccinationModel? = null,
    override val isLoading: Boolean = false,
    override val messageId: Int? = null
) : BaseUIModel() {
    /**
     * A null data or messageId keeps the current value, and data that is not a VaccinationModel
     * becomes null. For example, data X with messageId 5 and copyWith(null, true, null) gives X,
     * true, 5.
     */
    override fun copyWith(data: Any?, isLoading: Boolean, messageId: Int?): BaseUIModel =
        copyWith(data = (data ?: this.data) as? VaccinationModel, isLoading, messageId ?: this.messageId)
    fun copyWith(data: VaccinationModel?, isLoading: Boolean, messageId: Int?) = VaccineDetailsUiModel(data = data, isLoading = isLoading, messageId = messageId)
}
