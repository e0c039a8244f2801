/*
 * Gson wrapper whose concept array maps to a list of ConceptDTO.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

data class ConceptListDTO(
    @SerializedName("concept")
    val concept: List<ConceptDTO>
)
