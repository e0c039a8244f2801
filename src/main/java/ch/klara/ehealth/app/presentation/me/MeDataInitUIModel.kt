package ch.klara.ehealth.app.presentation.me

import java.io.Serializable

/**
 * Lists are untyped; serialization succeeds only if their runtime elements are Serializable.
 */
data class MeDataInitUIModel(
    val diseases: List<*>,
    val diseasesName: List<*>,
    val allergies: List<*>,
    val allergiesName: List<*>,
    val bloodTypes: List<*>,
    val bloodTypeName: List<*>
) : Serializable
