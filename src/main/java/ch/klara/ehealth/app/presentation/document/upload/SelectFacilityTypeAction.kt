/*
 * No-argument action that passes DOCUMENT_FACILITY to the given callback as the selected value
 * type.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

class SelectFacilityTypeAction(private val onSelected: (ValueType) -> Unit) : () -> Unit {
    override fun invoke() = onSelected(ValueType.DOCUMENT_FACILITY)
}
