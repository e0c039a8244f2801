/*
 * Renders one dropdown menu item per disease string. Clicking an item closes the menu through
 * onExpandedChange(false), reports the chosen name to onSelect, and then calls setDiseaseQuery
 * with the held query and QueryDefaults.empty, in that order.
 */
package ch.klara.ehealth.app.presentation.me

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import q1.j0_2
import theme.AppTextStyles
import theme.DropdownItemTextColor
import theme.QueryDefaults

private class DiseaseDropdownContent(
    private val diseases: List<String>,
    private val onExpandedChange: (Boolean) -> Unit,
    private val onSelect: (String) -> Unit,
    private val query: j0_2,
) {
    @Composable
    fun ColumnScope.renderDiseaseItems() {
        // Items appear in list order. An empty list renders no items, and duplicate names render
        // as separate items that each report the same string.
        diseases.forEach { disease ->
            DropdownMenuItem(
                text = {
                    Text(
                        disease,
                        color = DropdownItemTextColor,
                        style = AppTextStyles.dropdownItem,
                    )
                },
                onClick = {
                    onExpandedChange(false)
                    onSelect(disease)
                    setDiseaseQuery(query, QueryDefaults.empty)
                },
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
            )
        }
    }
}
