/*
 * Holds one document's metadata as an update request, with nested author and patient objects
 * alongside the flat code, display, date and file fields.
 */
package ch.klara.ehealth.app.data.api.epr.request.document

/**
 * Every property is nullable and defaults to null except version, which defaults to "1", so a
 * caller can name only the fields it needs; as a data class, copy can derive a changed instance
 * from an existing one.
 */
data class UpdateMetaDataDocumentItemRequestDTO(
    val version: String? = "1",
    val id: Int? = null,
    val header: String? = null,
    val title: String? = null,
    val description: String? = null,
    val typeCode: String? = null,
    val advancedTypeCode: String? = null,
    val advancedTypeCodeDisplay: String? = null,
    val typeCodeDisplay: String? = null,
    val categoryCode: String? = null,
    val categoryCodeDisplay: String? = null,
    val facilityTypeCode: String? = null,
    val facilityTypeCodeDisplay: String? = null,
    val practiceCode: String? = null,
    val securityCode: String? = null,
    val culture: String? = null,
    val formatCode: String? = null,
    val language: String? = null,
    val author: DocumentAuthorRequestDTO? = null,
    val patient: DocumentPatientRequestDTO? = null,
    val tags: String? = null,
    val createdDate: String? = null,
    val updatedDate: String? = null,
    val size: String? = null,
    val extension: String? = null,
    val hasSeen: Boolean? = null,
    val downloadUrl: String? = null
)
