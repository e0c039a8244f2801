package domain

import java.io.Serializable

/** Outcome of a delete request: ids deleted, ids that failed, and the server's reference link. */
data class DeleteDocumentResult(
    val success: List<String>?,
    val fail: List<String>?,
    val metadata: List<String>?,
    val referenceLink: String?,
) : Serializable
