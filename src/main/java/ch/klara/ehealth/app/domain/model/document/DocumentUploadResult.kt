/*
 * Reports one file upload's outcome: its uri, a SUCCESS or FAIL status, and a nullable id, title
 * and error.
 */
package ch.klara.ehealth.app.domain.model.document

import ch.klara.ehealth.core.domain.DocumentError

data class DocumentUploadResult(
    val documentId: String?,
    val documentTitle: String?,
    val fileUri: String,
    val status: Status,
    val error: DocumentError?
) {
    enum class Status {
        SUCCESS,
        FAIL
    }
}
