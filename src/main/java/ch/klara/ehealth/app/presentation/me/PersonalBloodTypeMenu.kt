/*
 * Emits one dropdown entry per blood-type label, each drawn in the label style. A click collapses
 * the menu through the shared expansion holder. It then looks up the model whose displayName
 * equals the label and reports a BloodTypeModel that pairs the label with that model's code.
 */
package ch.klara.ehealth.app.presentation.me

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import model.BloodTypeModel
import q1.j0_2
import theme.LabelTextStyles
import y0.d_2

private class PersonalBloodTypeMenu(
    private val items: List<String>,
    private val models: List<ValueTypeModel>,
    private val expanded: j0_2<Boolean>,
    private val onSelect: (BloodTypeModel) -> Unit,
) {

    @Composable
    fun populateMenu(scope: d_2) {
        items.forEach { item ->
            DropdownMenuItem(
                text = { Text(text = item, style = LabelTextStyles.labelStyle()) },
                onClick = {
                    setBloodTypeExpanded(expanded, false)
                    val model = models.find { it.displayName == item }
                    if (model != null) {
                        // If no model has that displayName, nothing is reported, but the menu has
                        // already closed. With duplicate display names, find takes the first
                        // match: label A with models [A:x, A:y] gives code x.
                        onSelect(BloodTypeModel(value = item, code = model.code))
                    }
                },
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
            )
        }
    }
}
