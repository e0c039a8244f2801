/*
 * Enumerates five bottom sheet kinds: document options, delete, add, delete result and export.
 */
package ch.klara.ehealth.app.presentation.document

enum class BottomSheetType {
    DOCUMENT_OPTION,
    DELETE,
    ADD,
    DELETE_RESULT,
    EXPORT,
}
