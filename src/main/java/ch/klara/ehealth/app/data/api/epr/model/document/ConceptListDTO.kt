package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps the array found under the concept key; the list is declared non-null.
 */
data class ConceptListDTO(
    @c_2("concept")
    val concept: List<ConceptDTO>
)
