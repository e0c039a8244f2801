package ch.klara.ehealth.app.presentation.document.metadata

import java.io.Serializable

/**
 * Elements are untyped, so Java serialization fails at runtime unless every stored element is
 * itself Serializable.
 */
data class MetadataSetModel(
    val documentFacilityType: List<*>? = null,
    val documentType: List<*>? = null,
    val documentFormatCode: List<*>? = null,
    val documentCulture: List<*>? = null,
    val documentContentTypeCode: List<*>? = null,
    val documentCategory: List<*>? = null,
    val documentSecurity: List<*>? = null,
    val documentPractice: List<*>? = null,
    val authorRole: List<*>? = null,
    val authorSpeciality: List<*>? = null,
    val authorInstitution: List<*>? = null,
    val tags: List<*>? = null
) : Serializable
