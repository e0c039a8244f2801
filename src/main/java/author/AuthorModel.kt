package author

import ch.klara.ehealth.app.domain.model.document.DocumentAuthorModel

/** An author the metadata screens offer as a suggestion chip (DocumentComposeMetadataViewModel). */
sealed class AuthorModel(val author: DocumentAuthorModel) {
    class Author(author: DocumentAuthorModel) : AuthorModel(author)
}
