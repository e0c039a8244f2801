/*
 * Adapts the allergy query holder into a callback that stores each new string in it.
 */
package ch.klara.ehealth.app.presentation.me

import q1.j0_2

private class PersonalAllergiesQueryChange(
    private val query: j0_2<String>,
) : (String) -> Unit {

    override fun invoke(it: String) {
        setAllergyQuery(query, it)
    }
}
