package ch.klara.ehealth.app.data.api.epr.request.document

import ch.klara.ehealth.app.domain.model.document.DocumentFilter
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import java.io.Serializable

/** What the document list asks for: a page (limit, offset), its filter and its sort order. */
data class GetDocumentRequestDTO(
    val limit: Int,
    val offset: Int,
    val filter: DocumentFilter,
    val sorting: DocumentSorting,
) : Serializable
