/*
 * Bundles the selectable diseases, allergies and blood types, each kept as value models next to a
 * separate list of names for display.
 */
package ch.klara.ehealth.app.presentation.me

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import java.io.Serializable

data class MeDataInitUIModel(
    val diseases: List<ValueTypeModel>,
    val diseasesName: List<String>,
    val allergies: List<ValueTypeModel>,
    val allergiesName: List<String>,
    val bloodTypes: List<ValueTypeModel>,
    val bloodTypeName: List<String>
) : Serializable
