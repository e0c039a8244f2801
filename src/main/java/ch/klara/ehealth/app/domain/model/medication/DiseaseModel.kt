package ch.klara.ehealth.app.domain.model.medication

import java.io.Serializable

/** A disease a vaccine protects against. */
data class DiseaseModel(
    val id: String,
    val name: String,
    val shortForm: String?,
    val description: String?,
) : Serializable
