package com.valrelin.adapter

/**
 * Operations that can trigger a folder selection flow.
 */
enum class FolderSelectionOperation {
    /**
     * Constants carry no data, so renaming or reordering changes their name or ordinal.
     */
    UPLOAD_SCANNED_OR_FILE, ARCHIVE, MOVE, RESTORE, ADD_TO_FOLDER, MOVE_FOLDER
}
