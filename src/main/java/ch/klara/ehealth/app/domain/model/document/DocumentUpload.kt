package ch.klara.ehealth.app.domain.model.document

import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import java.io.Serializable

/**
 * Serializable, so every field type, including the metadata model, must stay Serializable.
 */
data class DocumentUpload(
    val uri: String,
    val metadata: DocumentMetadataModel
) : Serializable {
    /** An upload needs a file and complete metadata. */
    fun isNotValid() = uri.isBlank() || metadata.isInvalid
}
