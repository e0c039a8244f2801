/*
 * Wraps the category selection callback as a no-argument function that always passes
 * ValueType.DOCUMENT_CATEGORY.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class CategoryOnClick(private val onSelect: (ValueType) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onSelect(ValueType.DOCUMENT_CATEGORY)
    }
}
