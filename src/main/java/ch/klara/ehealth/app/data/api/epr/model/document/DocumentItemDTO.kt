package ch.klara.ehealth.app.data.api.epr.model.document

import ch.klara.ehealth.app.domain.model.document.DocumentModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * SerializedName ties each property to its JSON key, and Serializable lets the entry be passed
 * where Java serialization is expected.
 */
data class DocumentItemDTO(
    @SerializedName("id") val id: String,
    @SerializedName("created") val created: String,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String,
    @SerializedName("subject") val subject: DocumentSubjectDto?,
    @SerializedName("authorType") val authorType: String?,
    @SerializedName("author") val author: DocumentAuthorDto?,
    @SerializedName("type") val type: DocumentValueTypeDto?,
    @SerializedName("category") val category: DocumentValueTypeDto?,
    @SerializedName("securityLabel") val securityLabel: DocumentValueTypeDto?,
    @SerializedName("facility") val facility: DocumentValueTypeDto?,
    @SerializedName("practice") val practice: DocumentValueTypeDto?,
    @SerializedName("attachment") val attachment: DocumentAttachmentDto,
    @SerializedName("version") val version: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("metadata") val metadata: DocumentMetadataDto?
): Serializable {

    /**
     * Two fields are renamed on the way: created becomes createdDate and securityLabel becomes
     * security. isMetadataEditable is true only when metadata arrives with isEditable true; a
     * missing metadata object or a null isEditable gives false.
     */
    fun toDocumentModel() = DocumentModel(
        id = id,
        createdDate = created,
        title = title,
        description = description,
        subject = subject?.toModel(),
        author = author?.toModel(),
        authorType = authorType,
        type = type?.toModel(),
        category = category?.toModel(),
        security = securityLabel?.toModel(),
        facility = facility?.toModel(),
        practice = practice?.toModel(),
        attachment = attachment.toModel(),
        version = version,
        comment = comment,
        isMetadataEditable = metadata?.isEditable ?: false
    )
}
