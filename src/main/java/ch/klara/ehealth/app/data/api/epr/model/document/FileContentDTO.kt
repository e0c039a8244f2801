package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName as c_2

/**
 * valueSet is non-nullable with no default, unlike the item list in DocumentPagingResponseDTO.
 */
data class FileContentDTO(
    @c_2("valueSet")
    val valueSet: List<ValueSetDTO>,
) {}
