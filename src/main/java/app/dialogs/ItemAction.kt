/*
 * Enumerates seven item actions, from archiving to adding to a folder.
 */
package app.dialogs

enum class ItemAction {
    ARCHIVE,
    DOWNLOAD,
    SHARE,
    MARK_UNREAD,
    DELETE,
    MOVE,
    ADD_TO_FOLDER
}
