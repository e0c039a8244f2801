/*
 * Holds the metadata a user fills in for a document and its author, and checks it before upload.
 * Every field has a default, so an empty form can be built and filled step by step. isInvalid
 * joins the required-field check with the author check, and DocumentUpload.isNotValid relies on
 * it. The two mapping methods turn the form into an update request made of codes, or into an
 * author model.
 */
package ch.klara.ehealth.app.domain.model.medatadata

import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentAuthorDto
import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentRequestDTO

import ch.klara.ehealth.app.domain.model.document.DocumentAuthorModel
import ch.klara.ehealth.app.domain.model.document.DocumentNameModel
import java.io.Serializable

data class DocumentMetadataModel(
    // General
    val documentTitle: String = "",
    val documentDescription: String = "",
    val documentFileName: String = "",
    val documentUri: String = "",
    val documentFacilityType: ValueTypeModel? = null,
    val documentType: ValueTypeModel? = null,
    val documentDateCreated: String? = null,
    val documentFormatCode: ValueTypeModel? = null,
    val documentCulture: ValueTypeModel? = null,
    val documentContentTypeCode: ValueTypeModel? = null,
    val documentCategory: ValueTypeModel? = null,
    val documentSecurity: ValueTypeModel? = null,
    val documentPractice: ValueTypeModel? = null,
    // Author
    val authorFirstName: String? = null,
    val authorLastName: String? = null,
    val authorRole: ValueTypeModel? = null,
    val authorSpeciality: ValueTypeModel? = null,
    val authorInstitution: ValueTypeModel? = null,
    val authorType: String? = null
) : Serializable {

    /**
     * A patient author needs only a role and both names, while any other role also needs a
     * speciality. For example, role code PAT with both names and no speciality passes, but another
     * role code without a speciality fails.
     */
    val isAuthorInvalid: Boolean
        get() = authorRole == null
                || authorFirstName.isNullOrEmpty()
                || authorLastName.isNullOrEmpty()
                || (authorRole.code != "PAT" && authorSpeciality == null)

    /**
     * Description, file name, uri, date, format and content type are optional. An empty title
     * counts as missing, but a title of only spaces does not.
     */
    val isMissingRequiredFields: Boolean
        get() = documentTitle.isEmpty()
                || documentType == null
                || documentCategory == null
                || documentSecurity == null
                || documentFacilityType == null
                || documentPractice == null
                || documentCulture == null

    val isInvalid: Boolean
        get() = isMissingRequiredFields || isAuthorInvalid

    /** The codes of the set values; null fields are left out of the update. */
    fun toUpdateDocumentRequestDTO() = UpdateDocumentRequestDTO(
        title = documentTitle.ifEmpty { null }, description = documentDescription.ifEmpty { null },
        type = documentType?.code, category = documentCategory?.code, facility = documentFacilityType?.code,
        practice = documentPractice?.code, securityLabel = documentSecurity?.code, culture = documentCulture?.code,
        authorType = authorType, formatCode = documentFormatCode?.code, contentType = documentContentTypeCode?.code,
        author = authorRole?.let {
            // The author entry is sent only when a role is set, and the names inside it may still
            // be null.
            UpdateDocumentAuthorDto(it.code, authorFirstName, authorLastName, authorSpeciality?.code)
        },
    )

    /**
     * Missing names become empty strings, and the institution is reduced to its code.
     */
    fun toAuthorModel(): DocumentAuthorModel = DocumentAuthorModel(
        name = DocumentNameModel(this.authorLastName ?: "", this.authorFirstName ?: ""),
        role = this.authorRole,
        speciality = this.authorSpeciality,
        institution = this.authorInstitution?.code
    )
}
