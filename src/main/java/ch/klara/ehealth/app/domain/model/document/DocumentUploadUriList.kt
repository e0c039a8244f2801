package ch.klara.ehealth.app.domain.model.document

import java.io.Serializable

/**
 * Element types are unchecked (List<*>); elements must themselves be Serializable.
 */
data class DocumentUploadUriList(
    val uploadDocumentUris: List<*>,
    val ocrImageUris: List<*>
) : Serializable
