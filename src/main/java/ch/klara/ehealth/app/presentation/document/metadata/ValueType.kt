/*
 * Twelve metadata group keys, in the same order as MetadataSetModel's twelve list fields, with
 * DOCUMENT_TAG last, matching tags.
 */
package ch.klara.ehealth.app.presentation.document.metadata

enum class ValueType {
    DOCUMENT_FACILITY, DOCUMENT_TYPE, DOCUMENT_FORMAT_CODE, DOCUMENT_CULTURE,
    DOCUMENT_CONTENT_TYPE_CODE, DOCUMENT_CATEGORY, DOCUMENT_SECURITY, DOCUMENT_PRACTICE, AUTHOR_ROLE,
    AUTHOR_SPECIALITY, AUTHOR_INSTITUTION, DOCUMENT_TAG,
}
