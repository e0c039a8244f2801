package com.valrelin.data.model

/**
 * The three cases cover every mix of selected letters and folders.
 */
enum class MultiSelectionType {
    ONLY_DOC,    // Multiple Letter Documents
    ONLY_FOLDER, // Multiple Folders
    DOCS_AND_FOLDERS // Both Letters & Folders mixed
}
