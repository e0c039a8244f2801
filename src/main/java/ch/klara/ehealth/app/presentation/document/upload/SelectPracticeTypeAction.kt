/*
 * No-argument action that passes DOCUMENT_PRACTICE to the given callback as the selected value
 * type.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

class SelectPracticeTypeAction(private val onSelected: (ValueType) -> Unit) : () -> Unit {
    override fun invoke() = onSelected(ValueType.DOCUMENT_PRACTICE)
}
