package result

import ch.klara.ehealth.app.domain.model.document.DocumentModel

/** Outcome of deleting several documents: what was asked for, the ids deleted and the ids that failed. */
data class DeleteResult(
    val allRequested: List<DocumentModel>,
    val succeeded: List<String>,
    val failed: List<String>,
)
