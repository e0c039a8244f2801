/*
 * Builds an h_2-scoped action that passes the current disease query on and then resets it to the
 * default empty value.
 */
package ch.klara.ehealth.app.presentation.me

import f1.h_2
import q1.j0_2
import theme.QueryDefaults

private class PersonalDiseasesResetAction(
    private val onValueChange: (String) -> Unit,
    private val query: j0_2<String>,
) : (h_2) -> Unit {

    override fun invoke(scope: h_2) {
        resetAndNotify(scope)
    }

    // Hands the current query on, then clears it.
    fun resetAndNotify(scope: h_2) {
        // Reading comes before the reset, so the callback gets the typed text; swapping the two
        // lines would hand it the empty default.
        onValueChange(getDiseaseQuery(query))
        setDiseaseQuery(query, QueryDefaults.empty())
    }
}
