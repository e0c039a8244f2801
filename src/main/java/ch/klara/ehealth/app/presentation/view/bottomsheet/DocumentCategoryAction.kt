/*
 * Wraps a callback so that invoking this object reports the document category value type to it.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

class DocumentCategoryAction(
    private val onValueTypeSelected: (ValueType) -> Unit
) {
    operator fun invoke() {
        onValueTypeSelected(ValueType.DOCUMENT_CATEGORY)
    }
}
