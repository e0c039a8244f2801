package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One row of the add-document sheet: its icon, title and subtitle; a tap hands on the title's id. */
data class DocumentItem(@DrawableRes val icon: Int, @StringRes val title: Int, @StringRes val subtitle: Int)
