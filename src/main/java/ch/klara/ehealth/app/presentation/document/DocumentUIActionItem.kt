/*
 * Ten document actions, each pairing a drawable icon resource with a string title resource for
 * display in a list of options.
 */
package ch.klara.ehealth.app.presentation.document

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.klara.ehealth.app.R.drawable as AppDrawables
import ch.klara.ehealth.app.R.string as AppStrings

/**
 * The DrawableRes and StringRes annotations let lint flag a constructor argument that is not a
 * drawable or string resource ID; the favorite and read states each have separate mark and unmark
 * entries, each with its own icon and title.
 */
enum class DocumentUIActionItem(@DrawableRes val resIcon:Int,@StringRes val resTitle:Int) {
    SHARE(AppDrawables.ic_share,AppStrings.share),
    MANAGE_ACCESS(AppDrawables.ic_manage_access,AppStrings.manage_access),
    MARK_AS_FAVORITE(AppDrawables.ic_favorite,AppStrings.mark_as_favorite),
    MARK_AS_READ(AppDrawables.ic_mark_as_read,AppStrings.mark_as_read),
    MARK_AS_UNFAVORITE(AppDrawables.ic_unfavorite,AppStrings.mark_as_unfavorite),
    MARK_AS_UNREAD(AppDrawables.ic_mark_as_unread,AppStrings.mark_as_unread),
    RENAME(AppDrawables.ic_rename,AppStrings.rename),
    DETAILS(AppDrawables.ic_details,AppStrings.details),
    EDIT(AppDrawables.ic_edit,AppStrings.edit),
    REMOVE(AppDrawables.ic_remove,AppStrings.remove),
}
