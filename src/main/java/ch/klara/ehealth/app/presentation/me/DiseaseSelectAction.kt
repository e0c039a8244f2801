/*
 * Turns onSelect into a no-argument action that passes the held item's name when invoked.
 */
package ch.klara.ehealth.app.presentation.me

import model.DiseaseItem

internal class DiseaseSelectAction(
    private val onSelect: (String) -> Unit,
    private val item: DiseaseItem,
) : () -> Unit {
    override fun invoke() {
        onSelect(item.name)
    }
}
