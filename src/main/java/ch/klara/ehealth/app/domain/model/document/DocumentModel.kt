/*
 * Holds a document's metadata in the domain layer and converts it back into the API's
 * DocumentItemDTO. Most getters read through the nullable attachment, type, category, facility and
 * practice fields, so a missing part gives null, 0L or DefaultText.placeholder() instead of
 * throwing. Sort keys combine the creation date and the title, and they prefer the attachment's
 * creation date over createdDate. The display dates use the attachment date only. toItemDto copies
 * every field into its DTO, turning absent strings into empty strings and absent translations into
 * an empty map.
 */
package ch.klara.ehealth.app.domain.model.document

import ch.klara.ehealth.app.data.api.epr.model.document.DocumentAttachmentDto
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentAuthorDto
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentItemDTO
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentMetadataDto
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentNameDto
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentSubjectDto
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentValueTypeDto
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import text.DefaultText
import util.DateFormatter
import java.io.Serializable
import java.util.Locale

/**
 * Every field has a default, so any subset may be
 * supplied and the rest stay null, with an empty id.
 */
data class DocumentModel(
    val id: String = "",
    val createdDate: String? = null,
    val title: String? = null,
    val description: String? = null,
    val subject: DocumentSubjectModel? = null,
    val author: DocumentAuthorModel? = null,
    val authorType: String? = null,
    val type: ValueTypeModel? = null,
    val category: ValueTypeModel? = null,
    val security: ValueTypeModel? = null,
    val facility: ValueTypeModel? = null,
    val practice: ValueTypeModel? = null,
    val attachment: DocumentAttachmentModel? = null,
    val version: String? = null,
    val comment: String? = null,
    private val isMetadataEditable: Boolean = false
) : Serializable {


    /**
     * Returns the private isMetadataEditable flag, which is the same value that
     * isMetadataEditable() returns below.
     */
    fun isEditable() = this.isMetadataEditable

    /**
     * Null when there is no attachment, and toItemDto then sends an empty string in its place.
     */
    val contentType get() = attachment?.contentType

    /**
     * The attachment's contentUrl, which isNotValid checks and toItemDto sends as the DTO's
     * contentUrl.
     */
    val attachmentSource get() = attachment?.contentUrl

    /** A download needs the document id and its attachment URL. */
    fun isNotValid() = id.isBlank() || attachmentSource.isNullOrBlank()

    /**
     * Parses the attachment's creation date with a pattern that has no time zone or fraction part.
     * With no attachment or no creation date, the result is 0L.
     */
    fun getAttachmentTimeMillis() = attachment?.creationDate?.let {
        DateFormatter.parseToMillis(it, "yyyy-MM-dd'T'HH:mm:ss")
    } ?: 0L



    /**
     * Matches only these two media types exactly, so a value with parameters such as
     * "application/fhir+json; charset=utf-8" gives false here while isStructuredContent still
     * accepts it.
     */
    fun isFhirContent() = attachment?.contentType == "application/fhir+json" ||
            attachment?.contentType == "application/fhir+xml"



    fun getTypeCode() = type?.code

    fun getCategoryCode() = category?.code

    /**
     * True only when the type code and the category code both equal these fixed values. A null
     * type or category gives false.
     */
    fun matchesCodes(): Boolean {
        return type?.code == "41000179103" &&
                category?.code == "184216000"
    }

    /**
     * A substring test on the content type, so "application/fhir+xml", "text/xml" and
     * "application/json" all count as structured. "application/pdf" or a missing attachment gives
     * false.
     */
    val isStructuredContent: Boolean
        get() = (attachment?.contentType?.contains("json") == true ||
                attachment?.contentType?.contains("xml") == true)

    /**
     * Returns the facility's display name rather than its code, and null when facility is null.
     */
    fun getFacilityCode() = facility?.getDisplayName()

    /**
     * Like getFacilityCode, this returns the practice's display name and not its code.
     */
    fun getPracticeCode() = practice?.getDisplayName()











    /**
     * Falls back only on null, so an empty title is returned as it is instead of being replaced by
     * the description.
     */
    fun getTitleOrDescription() = title ?: description ?: DefaultText.placeholder()

    // Upper-cased creation date followed by the title.
    fun getDateTitleKey() =
        ((attachment?.creationDate ?: createdDate) + getTitleOrDescription()).uppercase(Locale.ROOT)

    // Upper-cased title followed by the creation date.
    fun getTitleDateKey() =
        (getTitleOrDescription() + (attachment?.creationDate ?: createdDate)).uppercase(Locale.ROOT)

    /**
     * Formats only the attachment's creation date and ignores createdDate. With showSeconds set to
     * true the pattern is dd.MM.yyyy HH:mm:ss; otherwise minutes are the last field.
     */
    fun formatDateTime(showSeconds: Boolean = false) =
        attachment?.creationDate?.let {
            DateFormatter.formatDate(it, if (showSeconds) "dd.MM.yyyy HH:mm:ss" else "dd.MM.yyyy HH:mm")
        }
            ?: DefaultText.placeholder()

    /**
     * Gives the attachment's creation day, or the placeholder text when that date is missing.
     */
    fun formatDate() = attachment?.creationDate?.let { DateFormatter.formatDate(it, "dd.MM.yyyy") }
        ?: DefaultText.placeholder()

    /**
     * Returns the same flag as isEditable().
     */
    fun isMetadataEditable(): Boolean {
        return isMetadataEditable
    }

    /**
     * Builds the DTO field by field, and every ValueTypeModel is mapped the same way: description
     * becomes valueSetName, a null codeSystem becomes "" and null translations become an empty
     * map. The attachment DTO and the metadata are always created, even when attachment is null,
     * using empty strings and size 0L.
     */
    fun toItemDto() = DocumentItemDTO(
        id = id,
        created = createdDate ?: "",
        title = title,
        description = description ?: "",
        subject = subject?.run {
            // getName() is read twice, once for the family name and once for the given name. A
            // null name gives a DocumentNameDto with both parts null.
            DocumentSubjectDto(
                patientIdentifier = getPatientIdentifier(),
                name = DocumentNameDto(getName()?.getFamily(), getName()?.getGiven())
            )
        },
        authorType = authorType,
        author = author?.run {
            // Inside this run block, name, role, speciality and institution refer to the author.
            DocumentAuthorDto(
                name = name?.let { DocumentNameDto(it.getFamily(), it.getGiven()) },
                role = role?.run {
                    DocumentValueTypeDto(
                        valueSetName = description,
                        code = code,
                        codeSystem = codeSystem ?: "",
                        translations = translations ?: emptyMap()
                    )
                },
                speciality = speciality?.run {
                    DocumentValueTypeDto(
                        valueSetName = description,
                        code = code,
                        codeSystem = codeSystem ?: "",
                        translations = translations ?: emptyMap()
                    )
                },
                institution = institution
            )
        },
        type = type?.run {
            DocumentValueTypeDto(
                valueSetName = description,
                code = code,
                codeSystem = codeSystem ?: "",
                translations = translations ?: emptyMap()
            )
        },
        category = category?.run {
            DocumentValueTypeDto(
                valueSetName = description,
                code = code,
                codeSystem = codeSystem ?: "",
                translations = translations ?: emptyMap()
            )
        },
        securityLabel = security?.run {
            // The security value is sent under the DTO's securityLabel field.
            DocumentValueTypeDto(
                valueSetName = description,
                code = code,
                codeSystem = codeSystem ?: "",
                translations = translations ?: emptyMap()
            )
        },
        facility = facility?.run {
            DocumentValueTypeDto(
                valueSetName = description,
                code = code,
                codeSystem = codeSystem ?: "",
                translations = translations ?: emptyMap()
            )
        },
        practice = practice?.run {
            DocumentValueTypeDto(
                valueSetName = description,
                code = code,
                codeSystem = codeSystem ?: "",
                translations = translations ?: emptyMap()
            )
        },
        attachment = DocumentAttachmentDto(
            contentType = contentType ?: "",
            contentUrl = attachmentSource ?: "",
            size = attachment?.size ?: 0L,
            culture = attachment?.culture,
            formatCode = attachment?.formatCode?.run {
                // The format code goes through the same ValueTypeModel mapping as type and
                // category.
                DocumentValueTypeDto(
                    valueSetName = description,
                    code = code,
                    codeSystem = codeSystem ?: "",
                    translations = translations ?: emptyMap()
                )
            },
            creationDate = attachment?.creationDate
        ),
        version = version,
        comment = comment,
        metadata = DocumentMetadataDto(
            isEditable = isMetadataEditable
        )
    )
}
