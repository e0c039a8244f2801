/*
 * Pairs an icon resource value with its menu label text.
 */
package com.valrelin.data.model

data class ChatContextMenuModel(
    val icon: Int = 0,
    val menu: String = ""
)
