package sb

import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.app.presentation.profile.ProfileItem

/** The settings/profile screen's state: its menu and user once loaded, and whether it is loading. */
data class ProfileState(
    val userProfileData: UserProfileData? = null,
    val isLoading: Boolean = false,
) {
    val data: UserProfileData? get() = userProfileData
}

/** The menu rows the view model built, the signed-in user and the menu switches by title id. */
data class UserProfileData(
    val menuItems: List<ProfileItem>,
    val user: UserModel?,
    val switches: Map<Int, Boolean>? = null,
) {
    val items: List<ProfileItem> get() = menuItems
}
