package searchresult

import ch.klara.ehealth.app.domain.model.document.DocumentModel

/** The search screen's result: the query it was computed for and the matching documents, newest first. */
data class SearchResults(val searchText: String, val documents: List<DocumentModel>)
