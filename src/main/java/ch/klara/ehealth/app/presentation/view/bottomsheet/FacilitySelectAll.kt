/*
 * Reports a select-all request for the facility section by calling the given callback with
 * ValueType.DOCUMENT_FACILITY.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

internal class FacilitySelectAll(
    private val onChange: (ValueType) -> Unit
) {
    internal fun onSelectAll() {
        onChange(ValueType.DOCUMENT_FACILITY)
    }
}
