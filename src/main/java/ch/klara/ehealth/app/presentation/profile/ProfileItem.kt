package ch.klara.ehealth.app.presentation.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of the settings/profile menu: a section title or a bordered group of entries. Entries are
 * told apart by their title's string id (the screen hands it to the fragment on a click).
 */
sealed class ProfileItem {
    data class Header(@StringRes val title: Int) : ProfileItem()

    data class MenuGroup(val items: List<MenuItem>) : ProfileItem() {
        sealed class MenuItem {
            abstract val title: Int

            data class NormalItem(
                @StringRes override val title: Int,
                @DrawableRes val leadingIcon: Int? = null,
                @DrawableRes val trailingIcon: Int? = null,
            ) : MenuItem()

            /** Opens to show its sub-entries; isActive is the group's own switch value. */
            data class ExpandableItem(
                @StringRes override val title: Int,
                @DrawableRes val leadingIcon: Int?,
                @DrawableRes val trailingIcon: Int?,
                val isActive: Boolean,
                val subItems: List<MenuItem>,
            ) : MenuItem()

            data class ToggleItem(
                @StringRes override val title: Int,
                @DrawableRes val leadingIcon: Int?,
                val isActive: Boolean,
            ) : MenuItem()
        }
    }
}
