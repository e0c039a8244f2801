/*
 * Emits one dropdown entry per allergy string, each drawn with the menu text colour and body
 * style. A click on an entry clears the shared allergy query, collapses the menu through
 * onExpandedChange, and then passes the chosen string to onQueryChange.
 */
package ch.klara.ehealth.app.presentation.me

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import q1.j0_2
import theme.MenuColors
import theme.QueryDefaults
import theme.TextStyles
import y0.d_2

private class PersonalAllergiesMenu(
    private val items: List<String>,
    private val query: j0_2<String>,
    private val onExpandedChange: (Boolean) -> Unit,
    private val onQueryChange: (String) -> Unit,
) {

    @Composable
    fun populateMenu(scope: d_2) {
        // Entries appear in list order, and an empty list produces no entries.
        items.forEach { item ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = item,
                        color = MenuColors.textColor(),
                        style = TextStyles.bodyStyle(),
                    )
                },
                onClick = remember(query, onExpandedChange, onQueryChange, item) {
                    {
                        // The handler is remembered with the query, both callbacks and the item as
                        // keys, so it is rebuilt only when one of them changes. The query is
                        // cleared before onQueryChange runs, so a query that callback sets is not
                        // wiped afterwards.
                        setAllergyQuery(query, QueryDefaults.empty())
                        onExpandedChange(false)
                        onQueryChange(item)
                    }
                },
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
            )
        }
    }
}
