/*
 * Reports a select-all request for the practice section by calling the given callback with
 * ValueType.DOCUMENT_PRACTICE.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class PracticeSelectAll(
    private val onChange: (ValueType) -> Unit
) {
    internal fun onSelectAll() {
        onChange(ValueType.DOCUMENT_PRACTICE)
    }
}
