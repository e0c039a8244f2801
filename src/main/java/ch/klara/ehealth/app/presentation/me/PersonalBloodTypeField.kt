/*
 * Draws the standard trailing dropdown icon, whose expanded look follows the value currently read
 * from the blood-type expansion holder.
 */
package ch.klara.ehealth.app.presentation.me

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import q1.j0_2

private class PersonalBloodTypeField(
    private val expanded: j0_2<Boolean>,
) {

    @Composable
    fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = getBloodTypeExpanded(expanded))
    }
}
