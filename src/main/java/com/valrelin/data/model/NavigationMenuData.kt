/*
 * Immutable display values for one navigation menu entry, with empty badge and initials by
 * default.
 */
package com.valrelin.data.model

data class NavigationMenuData(
    val image: Int,
    val title: String,
    val description: String,
    val badgeCount: String = "",
    val userInitials: String = ""
)
