/*
 * Enumerates seven actions, DELETE through SHARE, in declaration order.
 */
package com.valrelin.bottomsheet

enum class MultiSelectAction {
    DELETE,
    ARCHIVE,
    ADD_TO_FOLDER,
    MOVE,
    MARK_UNREAD,
    DOWNLOAD,
    SHARE;
}
