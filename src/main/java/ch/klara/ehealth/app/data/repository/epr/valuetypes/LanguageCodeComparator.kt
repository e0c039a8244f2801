package ch.klara.ehealth.app.data.repository.epr.valuetypes

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

// Puts de, fr, it and en first in that order; other languages follow by display name.
internal class LanguageCodeComparator : Comparator<ValueTypeModel> {
    override fun compare(o1: ValueTypeModel, o2: ValueTypeModel): Int {
        val order1 = when (o1.code) {
            "de" -> "0"
            "fr" -> "1"
            "it" -> "2"
            "en" -> "3"
            else -> o1.getDisplayName()
        }
        val order2 = when (o2.code) {
            "de" -> "0"
            "fr" -> "1"
            "it" -> "2"
            "en" -> "3"
            else -> o2.getDisplayName()
        }
        // The ranks are compared as strings, so "0" to "3" sort before any display name that
        // starts with a letter, for example "3" before "Afrikaans".
        return compareValues(order1, order2)
    }
}
