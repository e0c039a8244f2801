/*
 * Adapts the blood-type expansion holder into a no-argument action that sets it to false.
 */
package ch.klara.ehealth.app.presentation.me

import q1.j0_2

private class PersonalBloodTypeDismiss(
    private val expanded: j0_2<Boolean>,
) : () -> Unit {

    override fun invoke() {
        setBloodTypeExpanded(expanded, false)
    }
}
