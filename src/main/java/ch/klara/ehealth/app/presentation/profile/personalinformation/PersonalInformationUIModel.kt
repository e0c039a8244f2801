/*
 * Holds the personal information screen's state: the profile, a loading flag and an optional
 * message string id. Equality compares these three fields, and the generic copyWith from
 * BaseUIModel casts its data and forwards to the typed one.
 */
package ch.klara.ehealth.app.presentation.profile.personalinformation

import ch.klara.ehealth.app.domain.model.ProfileModel
import ch.klara.ehealth.core.base.BaseUIModel

data class PersonalInformationUIModel(override val data: ProfileModel? = null, override val isLoading: Boolean = false, override val messageId: Int? = null) : BaseUIModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalInformationUIModel) return false

        if (this.data != other.data) return false
        if (this.isLoading != other.isLoading) return false
        if (this.messageId != other.messageId) return false

        return true
    }

    /**
     * Sets all three fields exactly as given, so passing null clears data or messageId.
     */
    fun copyWith(
        data: ProfileModel?,
        isLoading: Boolean,
        messageId: Int?
    ): PersonalInformationUIModel {
        return PersonalInformationUIModel(
            data = data,
            isLoading = isLoading,
            messageId = messageId
        )
    }

    // Null data or message id keeps the current value
    override fun copyWith(
        data: Any?,
        isLoading: Boolean,
        messageId: Int?
    ): BaseUIModel {
        // data must be a ProfileModel or null, or the cast throws ClassCastException. For example,
        // copyWith(null, true, null) keeps the profile and message and only sets isLoading, so a
        // set messageId can only be cleared through the typed copyWith.
        return copyWith((data ?: this.data) as ProfileModel?, isLoading, messageId ?: this.messageId)
    }
}
