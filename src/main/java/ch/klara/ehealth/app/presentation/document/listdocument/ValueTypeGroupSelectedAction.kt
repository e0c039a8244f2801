/*
 * Turns a value picked in one of the header's filter groups into the matching filter-changed event
 * for the view model. The group string is compared with each key constant in turn. The first match
 * sends one event carrying the value's code, with one filter flag cleared and another set. A group
 * that equals no key sends nothing, since the when has no else branch.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

internal class ValueTypeGroupSelectedAction(
    private val model: DocumentListViewModel,
) : (ValueTypeModel, String) -> Unit {
    override fun invoke(valueTypeModel: ValueTypeModel, group: String) {
        // If two key constants held the same string, only the earlier branch would ever run.
        when (group) {
            // Only the code of the picked value goes into the event, and its other fields are not
            // read.
            securityKey ->
                model.onUiEvent(
                    DocumentListEvent.DocumentSourceFilterChanged(
                        valueTypeModel.code,
                        filterByHealthProfessionalRoles = false,
                        filterByHealthInstitution = true,
                    )
                )

            // Each branch fixes both of its flags in the code, so the picked value never changes
            // which flag is set.
            documentTypeKey ->
                model.onUiEvent(
                    DocumentListEvent.DocumentTypeFilterChanged(
                        valueTypeModel.code,
                        filterByHealthProfessionalRoles = false,
                        filterByDocumentCategoryCode = true,
                    )
                )

            documentCategoryKey ->
                model.onUiEvent(
                    DocumentListEvent.DocumentCategoryFilterChanged(
                        valueTypeModel.code,
                        filterByHealthProfessionalRoles = false,
                        filterByDocumentTypeCode = true,
                    )
                )

            documentPracticeKey ->
                model.onUiEvent(
                    DocumentListEvent.ConfidentialityFilterChanged(
                        valueTypeModel.code,
                        filterByAuthorRoleCode = false,
                        filterByConfidentiality = true,
                    )
                )

            authorTypeKey ->
                model.onUiEvent(
                    DocumentListEvent.AuthorRoleFilterChanged(
                        valueTypeModel.code,
                        filterByAuthorSpecialtyCode = false,
                        filterByAuthorRoleCode = true,
                    )
                )

            healthInstitutionKey ->
                model.onUiEvent(
                    DocumentListEvent.FacilityFilterChanged(
                        valueTypeModel.code,
                        filterByHealthInstitution = false,
                        filterByFacility = true,
                    )
                )

            languageKey ->
                model.onUiEvent(
                    DocumentListEvent.AuthorFilterChanged(
                        valueTypeModel.code,
                        filterByHealthInstitution = false,
                        filterByAuthor = true,
                    )
                )

            tagKey ->
                model.onUiEvent(
                    DocumentListEvent.DocumentTagFilterChanged(
                        valueTypeModel.code,
                        filterByDocumentTagCode = false,
                        filterByDocumentTagValue = true,
                    )
                )
        }
    }
}
