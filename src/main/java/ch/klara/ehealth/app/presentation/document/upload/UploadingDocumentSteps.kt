/*
 * Orders the upload steps by an index from -2 to 7, so the first two steps are negative and
 * BASIC_INFORMATION sits at 0.
 */
package ch.klara.ehealth.app.presentation.document.upload

enum class UploadingDocumentSteps(val index: Int) {
    UPLOAD_STRATEGY(-2),
    ANALYTICS(-1),
    BASIC_INFORMATION(0),
    DOCUMENT_TYPE(1),
    DOCUMENT_WHERE_TREATED(2),
    DOCUMENT_WHICH_SPECIALIST(3),
    DOCUMENT_AUTHOR_NAME(4),
    DOCUMENT_AUTHOR_OTHER(5),
    DOCUMENT_SECURITY_LEVEL(6),
    DOCUMENT_PREVIEW(7)
}
