/*
 * Lists the kinds of selection: documents, folders, or both.
 */
package ch.klara.epost_dev.activities

enum class SelectionType {
    SINGLE_DOC,
    MULTI_DOC,
    SINGLE_FOLDER,
    MULTI_FOLDER,
    DOCS_AND_FOLDERS
}
