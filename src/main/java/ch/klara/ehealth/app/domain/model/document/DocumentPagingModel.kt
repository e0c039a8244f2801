/*
 * One page of documents together with a private total count that no code here reads.
 */
package ch.klara.ehealth.app.domain.model.document

import java.io.Serializable

data class DocumentPagingModel(
    private val total: Long,
    val documents: List<DocumentModel>
) : Serializable
