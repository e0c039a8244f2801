package app.adapters

/**
 * Folder operations. UPLOAD_SCANNED_OR_FILE covers both scanned pages and picked files.
 */
enum class FolderAction {
    UPLOAD_SCANNED_OR_FILE,  //Scan files and add files
    ARCHIVE,
    MOVE,
    RESTORE,
    ADD_TO_FOLDER
}
