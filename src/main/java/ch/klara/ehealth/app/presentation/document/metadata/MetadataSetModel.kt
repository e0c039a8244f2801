package ch.klara.ehealth.app.presentation.document.metadata

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

import java.io.Serializable

/**
 * The value types of each metadata group; Java serialization needs every stored element to be
 * itself Serializable.
 */
data class MetadataSetModel(
    val documentFacilityType: List<ValueTypeModel>? = null,
    val documentType: List<ValueTypeModel>? = null,
    val documentFormatCode: List<ValueTypeModel>? = null,
    val documentCulture: List<ValueTypeModel>? = null,
    val documentContentTypeCode: List<ValueTypeModel>? = null,
    val documentCategory: List<ValueTypeModel>? = null,
    val documentSecurity: List<ValueTypeModel>? = null,
    val documentPractice: List<ValueTypeModel>? = null,
    val authorRole: List<ValueTypeModel>? = null,
    val authorSpeciality: List<ValueTypeModel>? = null,
    val authorInstitution: List<ValueTypeModel>? = null,
    val tags: List<ValueTypeModel>? = null
) : Serializable
