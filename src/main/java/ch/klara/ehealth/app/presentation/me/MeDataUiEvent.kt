/*
 * Seven event types, one for each kind of edit. Height and weight carry a Float, blood type
 * carries a BloodTypeModel, and allergies and diseases each carry a String for adding or removing
 * one entry.
 */
package ch.klara.ehealth.app.presentation.me

import medata.BloodTypeModel

/** An edit of the user's health data on the MyHealth screen (MyHealthViewModel.onUiEvent). */
sealed class MeDataUiEvent {
    data class HeightChanged(val value: Float) : MeDataUiEvent()
    data class WeightChanged(val value: Float) : MeDataUiEvent()
    data class BloodTypeChanged(val value: BloodTypeModel) : MeDataUiEvent()
    data class AllergyAdded(val value: String) : MeDataUiEvent()
    data class AllergyRemoved(val value: String) : MeDataUiEvent()
    data class DiseaseAdded(val value: String) : MeDataUiEvent()
    data class DiseaseRemoved(val value: String) : MeDataUiEvent()
}
