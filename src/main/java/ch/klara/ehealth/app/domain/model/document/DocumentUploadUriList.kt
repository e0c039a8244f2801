package ch.klara.ehealth.app.domain.model.document

import java.io.Serializable

/**
 * The picked files and the images for text detection, as uri strings.
 */
data class DocumentUploadUriList(
    val uploadDocumentUris: List<String>,
    val ocrImageUris: List<String>
) : Serializable
