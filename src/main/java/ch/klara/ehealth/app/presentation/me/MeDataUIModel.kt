/*
 * Carries me-data, a loading flag, a message id and an optional document error through the
 * BaseUIModel contract.
 */
package ch.klara.ehealth.app.presentation.me

import ch.klara.ehealth.core.domain.DocumentError
import medata.MeDataModel
import ch.klara.ehealth.core.base.BaseUIModel

data class MeDataUIModel(
    override val data: MeDataModel? = null,
    override val isLoading: Boolean = false,
    override val messageId: Int? = null,
    val meDataError: DocumentError? = null,
) : BaseUIModel() {

    // A null data or messageId keeps the current value.
    override fun copyWith(data: Any?, isLoading: Boolean, messageId: Int?): BaseUIModel = copy(
        (data ?: this.data) as MeDataModel?, isLoading, messageId ?: this.messageId
    )
}
