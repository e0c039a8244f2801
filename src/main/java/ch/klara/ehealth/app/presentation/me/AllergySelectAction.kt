/*
 * Wraps a string callback and an AllergyItem into a no-argument action that passes on the item's
 * name.
 */
package ch.klara.ehealth.app.presentation.me

import model.AllergyItem

private class AllergySelectAction(
    private val onSelect: (String) -> Unit,
    private val item: AllergyItem,
) : () -> Unit {

    override fun invoke() {
        onSelect(item.name)
    }
}
