/*
 * Sealed set of inputs from the metadata forms: text edits to the title, description and author
 * first and last names, plus choosing a suggested value for a ValueType or choosing an author. The
 * chosen model or author may be null.
 */
package ch.klara.ehealth.app.presentation.document.metadata

import author.AuthorModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

/** What the metadata screens (upload, edit) send to DocumentComposeMetadataViewModel.onEvent. */
sealed class MetadataAction {
    data class TitleChanged(val title: String) : MetadataAction()
    data class DescriptionChanged(val description: String) : MetadataAction()
    data class SpecialistSuggestionSelected(val valueType: ValueType, val model: ValueTypeModel?) : MetadataAction()
    data class AuthorAction(val author: AuthorModel?) : MetadataAction()
    data class FirstNameChanged(val firstName: String) : MetadataAction()
    data class LastNameAction(val lastName: String) : MetadataAction()
}
